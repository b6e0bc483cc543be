package app.background;

import android.view.View;


/**
 * kind 2 opens a TextInputFragment's colour picker for the stroke. The target must match the
 * kind, or the cast throws.
 */
public final class StrokeColorClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public StrokeColorClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                TextInputFragment textInputFragment = (TextInputFragment) target;
                textInputFragment.showColorPicker(TextInputFragment.ColorTarget.COLOR_STROKE);
                return;
        }
    }
}
