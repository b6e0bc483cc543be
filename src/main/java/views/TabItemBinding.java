package views;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A panel that is one list: its root, the kind of panel, and the list.
 */
public final class TabItemBinding {
    public final LinearLayout root;
    public final int kind;
    public final View recyclerView;

    public TabItemBinding(LinearLayout root, int kind, View recyclerView) {
        this.root = root;
        this.kind = kind;
        this.recyclerView = recyclerView;
    }
}
