/*
 * Click handler whose action is chosen by caseIndex, with target cast to the type that case
 * expects. Case 0 steps an ExportActivity back to screen 0 through its view model, or finishes the
 * activity when it is already on screen 0. Case 1 dismisses an EditorFragment's editor, and any
 * other index does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.valmenix.memegenerator.ui.export.ExportActivity;

import app.background.EditorFragment;


public final class ExportNavigationClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;


    public ExportNavigationClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                // A target of the wrong type for the index throws ClassCastException on the click
                // itself, not when the listener is built.
                ExportActivity activity = (ExportActivity) this.target;
                // back to the first screen, or close when already there
                if (activity.currentScreen != 0) {
                    activity.getViewModel().getScreen().setValue(0);
                } else {
                    activity.finish();
                }
                return;
            }
            case 1:
                ((EditorFragment) this.target).dismissEditor();
                return;
        }
    }
}
