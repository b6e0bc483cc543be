/*
 * Handles a tap on one row of the playback speed list. When the row's index differs from the
 * adapter's k, it passes j[index] to PlayerControlView.b, and it dismisses the control view's m
 * either way.
 */
package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class TrackOptionClickListener implements View.OnClickListener {
    public final PlayerControlView.PlaybackSpeedAdapter trackOption;
    public final int index;

    public TrackOptionClickListener(PlayerControlView.PlaybackSpeedAdapter trackOption, int i) {
        this.trackOption = trackOption;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerControlView.PlaybackSpeedAdapter adapter = trackOption;
        int selected = adapter.k;
        int position = index;
        PlayerControlView controlView = adapter.this$0;
        // A tap on the row equal to k skips the call and only dismisses m.
        if (position != selected) {
            PlayerControlView.b(controlView, adapter.j[position]);
        }
        controlView.m.dismiss();
    }
}
