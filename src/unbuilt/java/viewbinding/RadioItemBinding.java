/*
 * Holds a title, a subtitle and a radio button for a LinearLayout-rooted item; the root is not
 * stored.
 */
package viewbinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

public final class RadioItemBinding {
    public final AppCompatRadioButton radioButton;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /**
     * title and subtitle share a type, so only position fixes their order.
     */
    public RadioItemBinding(LinearLayout rootView, AppCompatTextView title,
                            AppCompatTextView subtitle,
                            AppCompatRadioButton radioButton) {
        this.title = title;
        this.subtitle = subtitle;
        this.radioButton = radioButton;
    }
}
