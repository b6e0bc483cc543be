/*
 * Click listener whose caseId picks the target: 0 runs a PanelFragment's primary action, and any
 * other value sends a back press to an ActivitySetting.
 */
package app.background;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.valmenix.memegenerator.ui.setting.ActivitySetting;

public final class NavigationClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public NavigationClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0: {
                PanelFragment panelFragment = (PanelFragment) target;
                panelFragment.onPrimaryAction();
                return;
            }
            default: {
                // target must be an ActivitySetting here; any other object throws
                // ClassCastException on click.
                ComponentActivity activity = (ActivitySetting) target;
                activity.onBackPressed();
                return;
            }
        }
    }
}
