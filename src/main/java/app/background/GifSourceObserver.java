/*
 * Takes each frame selection the frame picker observes, stores it in the fragment's frameSelection
 * field and redraws the frames from it. A null emission throws from the parameter check.
 */
package app.background;

import androidx.lifecycle.Observer;

import frames.FrameSelection;
import kotlin.jvm.internal.Intrinsics;

public final class GifSourceObserver implements Observer {

    public final FramePickerFragment owner;

    public GifSourceObserver(FramePickerFragment framePickerFragment) {
        this.owner = framePickerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FrameSelection frameSelection = (FrameSelection) obj;
        FramePickerFragment framePickerFragment = this.owner;
        Intrinsics.checkNotNullParameter(frameSelection, "gifSource");
        framePickerFragment.frameSelection = frameSelection;
        framePickerFragment.updateFrames(frameSelection);
    }
}
