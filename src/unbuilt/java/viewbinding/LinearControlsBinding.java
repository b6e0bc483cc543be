/*
 * Holds four image views, a text label and a FrameLayout under a LinearLayout root, and stores
 * each reference as passed, with no lookup.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class LinearControlsBinding {
    public final FrameLayout frame;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconFourth;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView iconThird;
    public final AppCompatTextView label;
    public final LinearLayout root;

    /**
     * The label comes between the third and fourth icons in the argument list; all four icons
     * share a type, so a misplaced argument compiles and only shows at run time.
     */
    public LinearControlsBinding(LinearLayout rootView, AppCompatImageView iconFirst,
                                 AppCompatImageView iconSecond, AppCompatImageView iconThird,
                                 AppCompatTextView label, AppCompatImageView iconFourth,
                                 FrameLayout frame) {
        this.root = rootView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.label = label;
        this.iconFourth = iconFourth;
        this.frame = frame;
    }
}
