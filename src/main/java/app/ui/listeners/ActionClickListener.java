/*
 * Turns a click into a close action picked by kind: either the text input dialog hides its
 * keyboard and is dismissed, or the studio screen gets a back press.
 */
package app.ui.listeners;

import android.view.View;


import com.valmenix.memegenerator.ui.studio.ActivityStudio;

import app.background.TextInputFragment;


/**
 * Selector values: 1 cancels TextInputFragment, 2 is ActivityStudio back; target must be of the
 * matching type.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        // kind and target are fixed at construction, and any kind other than 1 or 2 matches no
        // case, so the click does nothing.
        switch (i) {
            case 1:
                TextInputFragment textInputFragment = (TextInputFragment) obj;
                textInputFragment.hideKeyboard();
                textInputFragment.dismiss();
                return;
            case 2:
                ActivityStudio activityStudio = (ActivityStudio) obj;
                activityStudio.onBackPressed();
                return;
        }
    }
}
