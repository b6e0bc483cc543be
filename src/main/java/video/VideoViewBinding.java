package video;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import viewbinding.SingleLinearBinding;

/**
 * The views of the viewer's video page: its root (a), its playback bar (b), the video (c) and the
 * frame that holds it (d).
 */
public final class VideoViewBinding {
    public final LinearLayout a;
    public final SingleLinearBinding b;
    public final VideoView c;
    public final FrameLayout d;

    public VideoViewBinding(LinearLayout a, SingleLinearBinding b, VideoView c, FrameLayout d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
