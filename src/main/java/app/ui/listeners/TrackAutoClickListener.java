package app.ui.listeners;

import android.view.View;

import com.valmenix.memegenerator.ui.videocutter.ActivityVideoCutter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selector values other than 0 forward to ActivityVideoCutter.onActionButtonClicked.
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
            default:
                ActivityVideoCutter activityVideoCutter = (ActivityVideoCutter) obj;
                Intrinsics.checkNotNullParameter(activityVideoCutter, "this$0");
                activityVideoCutter.onActionButtonClicked();
                return;
        }
    }
}
