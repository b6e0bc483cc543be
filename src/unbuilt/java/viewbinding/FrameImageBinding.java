/*
 * Holds an image view and a nested FrameLayout container under a FrameLayout root; root and
 * container share a type, so only argument order tells them apart.
 */
package viewbinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class FrameImageBinding {
    public final FrameLayout container;
    public final AppCompatImageView icon;
    public final FrameLayout root;

    public FrameImageBinding(FrameLayout rootView, AppCompatImageView icon,
                             FrameLayout container) {
        this.root = rootView;
        this.icon = icon;
        this.container = container;
    }
}
