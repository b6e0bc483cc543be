package app.background;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import event.EditorEvent;

/**
 * The gallery's answer to the frame manager: once it has added frames to the frame set, the list
 * shows them and the editor hears FRAME_APPEND.
 */
public final class FrameAppendCallback implements ActivityResultCallback<ActivityResult> {
    public final FramePickerFragment fragment;

    public FrameAppendCallback(FramePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || fragment.frameSelection == null) return;
        fragment.updateFrames(fragment.frameSelection);
        fragment.viewModel.getEditorEvent().setValue(EditorEvent.FRAME_APPEND);
    }
}
