package app.ui.listeners;

import android.view.View;
import android.widget.MediaController;

import androidx.media3.ui.PlayerControlView;

import com.valmenix.memegenerator.ui.videocutter.ActivityVideoCutter;

import app.background.EditorFragment;
import app.background.ViewModelFragment;
import model.EditorState;
import playback.VideoPlayer;
import rate.RateDialog;
import runtime.NullChecks;
import videocontrol.VideoControlsView;
import viewbinding.EditorBinding;

/**
 * Selector values: 0 is a settings row, 1 toggles play/pause, 2 redoes a drawing step, 3 resumes
 * the cutter, and any other value only calls RateDialog.w0().
 */
public final class PlaybackControlClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object this$0;

    public PlaybackControlClickListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                PlayerControlView.SettingViewHolder holder = (PlayerControlView.SettingViewHolder) obj;
                // Rows 0 and 1 open the i and k adapters anchored at B. Any other position,
                // including RecyclerView.NO_POSITION (-1), only dismisses the popup.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                PlayerControlView controlView = holder.this$0;
                View anchor = controlView.B;
                if (bindingAdapterPosition == 0) {
                    // getClass() makes a null anchor fail here with a NullPointerException.
                    anchor.getClass();
                    controlView.e(controlView.i, anchor);
                } else if (bindingAdapterPosition == 1) {
                    anchor.getClass();
                    controlView.e(controlView.k, anchor);
                } else {
                    controlView.m.dismiss();
                }
                return;
            case 1:
                VideoControlsView videoControlsView = (VideoControlsView) obj;
                NullChecks.checkParameterNotNull(videoControlsView, "this$0");
                MediaController.MediaPlayerControl mediaPlayerControl = videoControlsView.player;
                // With no player the click is ignored. The field is read again and null-checked
                // before each call.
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
                int editorInit = EditorFragment.INIT_MARKER;
                NullChecks.checkParameterNotNull(editorFragment, "this$0");
                editorFragment.getViewModel().perform(EditorState.DRAW_REDO);
                return;
            case 3:
                ActivityVideoCutter activityVideoCutter = (ActivityVideoCutter) obj;
                int cutterInit = ActivityVideoCutter.INIT_MARKER;
                NullChecks.checkParameterNotNull(activityVideoCutter, "this$0");
                // player and binding must both be initialised, or throwUninitialized fails with
                // that field's name.
                VideoPlayer videoPlayer = activityVideoCutter.player;
                if (videoPlayer != null) {
                    videoPlayer.play();
                    EditorBinding editorBinding = activityVideoCutter.binding;
                    if (editorBinding != null) {
                        // Hides redoButton (8 is View.GONE) after play() and before
                        // onPlaybackResumed().
                        editorBinding.redoButton.setVisibility(8);
                        activityVideoCutter.onPlaybackResumed();
                        return;
                    }
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                NullChecks.throwUninitialized("player");
                throw null;
            default:
                androidx.fragment.app.n_2 dialog = (RateDialog) obj;
                int rateInit = RateDialog.INIT_MARKER;
                NullChecks.checkParameterNotNull(dialog, "this$0");
                // Saves no rate answer and logs nothing, unlike the default branch of
                // ToolbarActionClickListener.
                dialog.w0();
                return;
        }
    }
}
