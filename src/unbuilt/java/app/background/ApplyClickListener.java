/*
 * Click listener that forwards every click on its view to the panel fragment's primary action.
 */
package app.background;

import android.view.View;

public final class ApplyClickListener implements View.OnClickListener {
    public final PanelFragment fragment;

    public ApplyClickListener(PanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onPrimaryAction();
    }
}
