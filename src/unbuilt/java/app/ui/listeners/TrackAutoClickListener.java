package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.valmenix.memegenerator.ui.videocutter.ActivityVideoCutter;

import playback.PlaybackPlayer;
import playback.TrackParams;
import runtime.NullChecks;

/**
 * Selector value 0 resets text-track selection for the adapter's PlayerControlView. Any other
 * value forwards to ActivityVideoCutter.onActionButtonClicked.
 */
public final class TrackAutoClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object this$0;

    public TrackAutoClickListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                PlayerControlView controlView = ((PlayerControlView.TextTrackSelectionAdapter) obj).this$0$;
                PlaybackPlayer player = controlView.j0;
                // Without a player or command 29 nothing changes and the popup stays open.
                if (player != null && player.isCommandAvailable(29)) {
                    TrackParams.Builder builder = controlView.j0.getTrackParams().buildUpon();
                    // Clears the overrides of type 3 and restricts text selection. The popup
                    // closes only after the new parameters are set.
                    controlView.j0.setTrackParams(builder.clearOverridesOfType(3).restrictTextSelection().build());
                    controlView.m.dismiss();
                }
                return;
            default:
                ActivityVideoCutter activityVideoCutter = (ActivityVideoCutter) obj;
                int cutterInit = ActivityVideoCutter.INIT_MARKER;
                NullChecks.checkParameterNotNull(activityVideoCutter, "this$0");
                activityVideoCutter.onActionButtonClicked();
                return;
        }
    }
}
