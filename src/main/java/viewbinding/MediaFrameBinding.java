package viewbinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The views of a video frame thumbnail: its root and the picture.
 */
public final class MediaFrameBinding {
    public final FrameLayout root;
    public final AppCompatImageView mediaThumbnail;

    public MediaFrameBinding(FrameLayout root, AppCompatImageView mediaThumbnail) {
        this.root = root;
        this.mediaThumbnail = mediaThumbnail;
    }
}
