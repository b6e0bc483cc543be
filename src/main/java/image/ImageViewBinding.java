package image;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The views of the viewer's photo page: its root and the photo.
 */
public final class ImageViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView imageView;

    public ImageViewBinding(LinearLayout root, AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }
}
