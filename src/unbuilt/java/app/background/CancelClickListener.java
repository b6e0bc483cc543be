/*
 * Click listener that forwards every click on its view to the panel fragment's secondary action.
 */
package app.background;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final PanelFragment fragment;

    public CancelClickListener(PanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSecondaryAction();
    }
}
