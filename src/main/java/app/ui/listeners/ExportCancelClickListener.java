package app.ui.listeners;

import android.view.View;

import app.background.SaveSettingFragment;
import app.background.SaveSettingPhotoFragment;

/**
 * Cancel on a save sheet closes it and saves nothing: kind 0 the video or GIF one, kind 1 the
 * photo one.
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
            case 0:
                ((SaveSettingFragment) this.target).dismiss();
                return;
            case 1:
                ((SaveSettingPhotoFragment) this.target).dismiss();
                return;
        }
    }
}
