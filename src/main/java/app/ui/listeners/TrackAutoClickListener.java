/*
 * Forwards every click to the video cutter's onActionButtonClicked, with target cast to
 * ActivityVideoCutter.
 */
package app.ui.listeners;

import android.view.View;

import com.valmenix.memegenerator.ui.videocutter.ActivityVideoCutter;


/**
 * Selector values other than 0 forward to ActivityVideoCutter.onActionButtonClicked.
 */
public final class TrackAutoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TrackAutoClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // The switch has only a default branch, so every kind, 0 included, reaches this call,
            // and a target of another type throws ClassCastException.
            default:
                ActivityVideoCutter activityVideoCutter = (ActivityVideoCutter) obj;
                activityVideoCutter.onActionButtonClicked();
                return;
        }
    }
}
