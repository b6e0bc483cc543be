/*
 * Holds a title, a subtitle and two progress bars for a RelativeLayout-rooted item; only these
 * four references are stored.
 */
package viewbinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class ProgressItemBinding {
    public final ProgressBar progressFirst;
    public final ProgressBar progressSecond;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /**
     * Two ProgressBar and three text view arguments share types, so the compiler cannot catch a
     * swapped order.
     */
    public ProgressItemBinding(RelativeLayout rootView, AppCompatTextView title, ProgressBar progressFirst, ProgressBar progressSecond, AppCompatTextView label,
                               AppCompatTextView subtitle) {
        this.title = title;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.subtitle = subtitle;
    }
}
