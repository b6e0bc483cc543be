package viewbinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A panel that is one list: its root and the list.
 */
public final class ListPanelBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public ListPanelBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
