package binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A panel of two views under one root; kind 2 is the sticker sheet's tabs and list.
 */
public final class SeekBarGroupBinding {
    public final int kind;
    public final LinearLayout root;
    public final View tabLayout;
    public final View recyclerView;

    public SeekBarGroupBinding(int kind, LinearLayout root, View tabLayout, View recyclerView) {
        this.kind = kind;
        this.root = root;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }
}
