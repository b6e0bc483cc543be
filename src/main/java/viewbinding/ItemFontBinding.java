package viewbinding;

import androidx.appcompat.widget.AppCompatTextView;

import com.valmenix.memegenerator.widget.SquareLayout;

/**
 * The views of a font row: its root and the preview text.
 */
public final class ItemFontBinding {
    public final SquareLayout root;
    public final AppCompatTextView fontPreview;

    public ItemFontBinding(SquareLayout root, AppCompatTextView fontPreview) {
        this.root = root;
        this.fontPreview = fontPreview;
    }
}
