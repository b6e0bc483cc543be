/*
 * Dispatches a click to a playback or editing action chosen by kind, casting target to the type
 * that action needs. The media control toggle tolerates a missing player. The cutter path requires
 * both its player and binding to be set. Kinds outside 1 to 3 are ignored.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.MediaController;

import androidx.media3.common.Player;

import com.valmenix.memegenerator.ui.videocutter.ActivityVideoCutter;

import app.background.EditorFragment;
import app.background.ViewModelFragment;
import event.EditorEvent;
import kotlin.jvm.internal.Intrinsics;
import playback.MediaControls;
import viewbinding.EditorBinding;

/**
 * Selector values: 1 plays or pauses the video page's player, 2 redoes a drawing step, 3 resumes
 * the video cutter's player.
 */
public final class PlaybackControlClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PlaybackControlClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                MediaControls videoControlsView = (MediaControls) obj;
                MediaController.MediaPlayerControl mediaPlayerControl = videoControlsView.player;
                // With no player attached the click does nothing. The field is read again, and
                // null-checked again, before both isPlaying and each of pause and start.
                if (mediaPlayerControl != null) {
                    if (mediaPlayerControl.isPlaying()) {
                        MediaController.MediaPlayerControl mediaPlayerControl2 = videoControlsView.player;
                        if (mediaPlayerControl2 != null) {
                            mediaPlayerControl2.pause();
                        }
                    } else {
                        MediaController.MediaPlayerControl mediaPlayerControl3 = videoControlsView.player;
                        if (mediaPlayerControl3 != null) {
                            mediaPlayerControl3.start();
                        }
                    }
                }
                return;
            case 2:
                ViewModelFragment editorFragment = (EditorFragment) obj;
                // Redo is only requested here, by setting DRAW_REDO as the editorEvent value.
                // Whatever observes that value does the actual step.
                editorFragment.getViewModel().getEditorEvent().setValue(EditorEvent.DRAW_REDO);
                return;
            case 3:
                ActivityVideoCutter activityVideoCutter = (ActivityVideoCutter) obj;
                Player videoPlayer = activityVideoCutter.player;
                // A null player throws UninitializedPropertyAccessException before play runs.
                if (videoPlayer != null) {
                    videoPlayer.play();
                    EditorBinding editorBinding = activityVideoCutter.binding;
                    if (editorBinding != null) {
                        // 8 is View.GONE, so redoButton takes no space in the layout while
                        // playback runs.
                        editorBinding.redoButton.setVisibility(8);
                        // onPlaybackResumed runs only after play and the visibility change. A null
                        // binding throws after play has already started.
                        activityVideoCutter.onPlaybackResumed();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
        }
    }
}
