package image;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The views of the viewer's photo page: its root (d) and the photo.
 */
public final class ImageViewBinding {
    public final Object d;
    public final int kind;
    public final AppCompatImageView imageView;

    public ImageViewBinding(LinearLayout root, int kind, AppCompatImageView imageView) {
        this.d = root;
        this.kind = kind;
        this.imageView = imageView;
    }
}
