package app.background;

import android.view.View;


/**
 * kind 1 takes a DrawDecorationFragment into drawing mode. The target must match the kind, or the
 * cast throws.
 */
public final class DrawModeClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DrawModeClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                DrawDecorationFragment fragment = (DrawDecorationFragment) target;
                fragment.viewModel.getScreen().setValue(11);
                return;
        }
    }
}
