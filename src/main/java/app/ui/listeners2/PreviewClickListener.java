package app.ui.listeners2;

import android.view.View;

import com.valmenix.memegenerator.ui.export.ExportActivity;


/**
 * caseIndex selects the target type; a mismatched target makes onClick throw ClassCastException.
 */
public final class PreviewClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;


    public PreviewClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                ExportActivity activity = (ExportActivity) this.target;
                // Back to the tool strip, keeping what the panel changed.
                activity.getViewModel().getScreen().setValue(0);
                return;
            }
        }
    }
}
