/*
 * Pairs a ViewGroup root with two children typed only as View, so callers must cast them to use
 * anything more specific.
 */
package viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupBinding {
    public final View first;
    public final ViewGroup rootView;
    public final View second;

    public ViewGroupBinding(ViewGroup rootView, View first, View second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }
}
