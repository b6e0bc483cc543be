/*
 * Holds the detail sheet's text rows so the code that fills the sheet can set each value by field.
 * It does no formatting or lookup of its own.
 */
package viewbinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The rows of the media details sheet.
 */
public final class MediaDetailBinding {
    public final LinearLayout root;
    public final AppCompatTextView durationText;
    public final AppCompatTextView frameCountText;
    public final AppCompatTextView heightText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView pathText;
    public final AppCompatTextView sizeText;
    public final AppCompatTextView widthText;

    /**
     * All seven text parameters share one type, so passing two in the wrong order still compiles
     * and only shows up as a value in the wrong row.
     */
    public MediaDetailBinding(LinearLayout root, AppCompatTextView durationText, AppCompatTextView frameCountText,
                              AppCompatTextView heightText, AppCompatTextView titleText, AppCompatTextView pathText,
                              AppCompatTextView sizeText, AppCompatTextView widthText) {
        this.root = root;
        this.durationText = durationText;
        this.frameCountText = frameCountText;
        this.heightText = heightText;
        this.titleText = titleText;
        this.pathText = pathText;
        this.sizeText = sizeText;
        this.widthText = widthText;
    }
}
