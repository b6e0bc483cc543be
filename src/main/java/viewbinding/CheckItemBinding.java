/*
 * Holds the views of a row with a title, a subtitle and a check box, all passed in already
 * resolved, and keeps the LinearLayout root as root.
 */
package viewbinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

public final class CheckItemBinding {
    public final AppCompatCheckBox checkBox;
    public final LinearLayout root;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /**
     * Arguments are matched by name, not position: the check box comes fourth and the subtitle
     * fifth.
     */
    public CheckItemBinding(LinearLayout rootView, AppCompatTextView title,
                            AppCompatTextView label, AppCompatCheckBox checkBox,
                            AppCompatTextView subtitle) {
        this.root = rootView;
        this.title = title;
        this.checkBox = checkBox;
        this.subtitle = subtitle;
    }
}
