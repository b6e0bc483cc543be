/*
 * Applies a track chosen from a list. The player's track parameters are rebuilt with an override
 * for the given group, holding info.b, and with that group's track type enabled. The adapter is
 * then updated with info.c and m is dismissed.
 */
package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import playback.PlaybackPlayer;
import playback.TrackGroupInfo;
import playback.TrackOverride;
import playback.TrackParams;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final PlayerControlView.TrackSelectionAdapter trackOption;
    public final PlaybackPlayer player;
    public final TrackGroupInfo group;
    public final PlayerControlView.TrackInformation option;

    public TrackSelectionClickListener(PlayerControlView.TrackSelectionAdapter adapter, PlaybackPlayer playbackPlayer, TrackGroupInfo trackGroup, PlayerControlView.TrackInformation info) {
        this.trackOption = adapter;
        this.player = playbackPlayer;
        this.group = trackGroup;
        this.option = info;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerControlView.TrackSelectionAdapter adapter = trackOption;
        adapter.getClass();
        PlaybackPlayer playbackPlayer = player;
        // Command 29 must be available. When it is not, the click does nothing, and m is not
        // dismissed either.
        if (playbackPlayer.isCommandAvailable(29)) {
            // The builder starts from the player's current parameters via buildUpon, then adds
            // this override and the track type.
            TrackParams.Builder builder = playbackPlayer.getTrackParams().buildUpon();
            PlayerControlView.TrackInformation info = option;
            TrackParams.Builder updated = builder.addOverride(new TrackOverride(group, com.google.common.collect.f_2.v(info.b))).enableTrackType(info.a.group.type);
            // The new parameters are handed to the player before the adapter update and the
            // dismiss.
            playbackPlayer.setTrackParams(updated.build());
            adapter.j(info.c);
            adapter.this$0.m.dismiss();
        }
    }
}
