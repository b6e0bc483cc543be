/*
 * Click listener that, like the cancel listener, forwards each click to the panel fragment's
 * secondary action.
 */
package app.background;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PanelFragment fragment;

    public ConfirmClickListener(PanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSecondaryAction();
    }
}
