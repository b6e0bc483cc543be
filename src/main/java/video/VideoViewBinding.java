package video;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import viewbinding.SingleLinearBinding;

/**
 * The views of the viewer's video page: its root, its playback bar, the video and the frame that
 * holds it.
 */
public final class VideoViewBinding {
    public final LinearLayout root;
    public final SingleLinearBinding controls;
    public final VideoView videoView;
    public final FrameLayout videoViewContainer;

    public VideoViewBinding(LinearLayout root, SingleLinearBinding controls, VideoView videoView,
                            FrameLayout videoViewContainer) {
        this.root = root;
        this.controls = controls;
        this.videoView = videoView;
        this.videoViewContainer = videoViewContainer;
    }
}
