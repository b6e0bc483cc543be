package app.ui.listeners;

import android.view.View;

import app.background.SaveSettingPhotoFragment;

/**
 * kind 1: Cancel on the photo save sheet closes it and saves nothing.
 */
public final class ExportCancelClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ExportCancelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ((SaveSettingPhotoFragment) this.target).dismiss();
                return;
        }
    }
}
