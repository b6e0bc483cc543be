/*
 * Pairs a RelativeLayout root with one text view and stores both exactly as passed, with no lookup
 * or validation.
 */
package viewbinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class LayoutWithTextBinding {
    public final RelativeLayout root;
    public final AppCompatTextView textView;

    public LayoutWithTextBinding(RelativeLayout rootView,
                                 AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }
}
