package viewbinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the meme layout list: its root and the list.
 */
public final class MemeLayoutListBinding {
    public final RelativeLayout root;
    public final RecyclerView list;

    public MemeLayoutListBinding(RelativeLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }
}
