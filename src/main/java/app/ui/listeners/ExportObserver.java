/*
 * LiveData observer whose behavior is chosen by caseIndex; both the target and the emitted value
 * are cast to the types that case expects. Case 0 moves an ExportActivity's pager to the page
 * holding the emitted screen id and shows either the home or the screen controls. Case 1 resumes a
 * PreviewFragment's base view when the preview state is 3 or 4. Case 2 turns a FrameSelection
 * speed into a seek bar step for a GifFragment.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ProgressBar;


import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.ui.export.ExportActivity;


import background.GifFragment;
import app.background.PreviewFragment;
import frames.FrameSelection;
import preview.PreviewState;

public final class ExportObserver implements Observer<Object> {

    public final int caseIndex;
    public final Object target;


    public ExportObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }


    @Override
    public final void onChanged(Object object) {
        switch (this.caseIndex) {
            case 0: {
                ExportActivity activity = (ExportActivity) this.target;
                int screen = (Integer) object;
                // screens maps pager position to screen id; an id not in the list is ignored,
                // leaving currentScreen, the pager and both control bars as they were.
                int index = activity.screens.indexOf(screen);
                if (index >= 0) {
                    activity.currentScreen = screen;
                    activity.binding.pager.setCurrentItem(index, false);
                    // Both bars are hidden first, so afterwards exactly one of them is visible.
                    activity.binding.homeControls.setVisibility(View.GONE);
                    activity.binding.screenControls.setVisibility(View.GONE);
                    if (activity.currentScreen == 0) {
                        activity.binding.homeControls.setVisibility(View.VISIBLE);
                    } else {
                        activity.binding.screenControls.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 1: {
                PreviewFragment fragment = (PreviewFragment) this.target;
                PreviewState state = (PreviewState) object;
                int status = state.getState();
                // Only states 3 and 4 call onResume; every other state is ignored.
                if (status != 3) {
                    if (status == 4) {
                        fragment.baseView.onResume();
                    }
                } else {
                    fragment.baseView.onResume();
                }
                return;
            }
            case 2: {
                GifFragment fragment = (GifFragment) this.target;
                FrameSelection gifSource = (FrameSelection) object;
                float speed = gifSource.getSpeed();
                // speeds below 1 map to steps of a tenth, higher ones follow after step 10
                int progress;
                if (speed < 1.0F) {
                    progress = Math.round(speed * 10.0F);
                } else {
                    progress = Math.round(speed) + 10;
                }
                // updateSpeed gets the step with false, while the bar gets one less: speed 0.5
                // gives step 5 and bar 4; speed 2.0 gives step 12 and bar 11.
                fragment.updateSpeed(progress, false);
                ProgressBar seekBar = fragment.binding.speedBar;
                progress--;
                seekBar.setProgress(progress);
                return;
            }
        }
    }
}
