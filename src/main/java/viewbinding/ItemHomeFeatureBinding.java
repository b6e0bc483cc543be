/*
 * Keeps a home tile's root, icon and label together for the code that fills the tile.
 */
package viewbinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The views of a home feature tile.
 */
public final class ItemHomeFeatureBinding {
    public final RelativeLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView text;

    /**
     * The image argument is stored in the icon field.
     */
    public ItemHomeFeatureBinding(RelativeLayout root, AppCompatImageView image, AppCompatTextView text) {
        this.root = root;
        this.icon = image;
        this.text = text;
    }
}
