/*
 * Holds an icon and a Material text view along with their LinearLayout root, stored as passed.
 */
package viewbinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

public final class TextIconBinding {
    public final AppCompatImageView icon;
    public final LinearLayout root;
    public final MaterialTextView text;

    /**
     * The iconFirst argument is stored as icon and textView as text.
     */
    public TextIconBinding(LinearLayout rootView, AppCompatImageView iconFirst,
                           MaterialTextView textView) {
        this.root = rootView;
        this.icon = iconFirst;
        this.text = textView;
    }
}
