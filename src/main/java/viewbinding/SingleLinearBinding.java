/*
 * Wraps a single LinearLayout root with no child views.
 */
package viewbinding;

import android.widget.LinearLayout;

public final class SingleLinearBinding {
    public final LinearLayout root;

    public SingleLinearBinding(LinearLayout rootView) {
        this.root = rootView;
    }
}
