package app.background;

import android.view.View;

/**
 * kind 0 shows or hides the bubble of the frame manager's add buttons; kind 1 the save sheet's
 * compression while it is asked for. The target must match the kind, or the cast throws.
 */
public final class FrameAddClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FrameAddClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((FramePickerFragment) target).toggleBubble();
                return;
            case 1:
                SaveSettingFragment sheet = (SaveSettingFragment) target;
                sheet.binding.layoutCompress.setVisibility(sheet.binding.cbCompress.isChecked() ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
