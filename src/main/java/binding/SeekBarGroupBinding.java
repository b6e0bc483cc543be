package binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A panel of two views under one root; kind 2 is the sticker sheet's tabs and list, kind 3 the meme
 * layout's move bars.
 */
public final class SeekBarGroupBinding {
    public final int kind;
    public final LinearLayout root;
    public final View tabLayout;
    public final View recyclerView;
    /** The same two views under the names that a panel of two seek bars reads. */
    public final View seek1;
    public final View seek2;

    public SeekBarGroupBinding(int kind, LinearLayout root, View tabLayout, View recyclerView) {
        this.kind = kind;
        this.root = root;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.seek1 = tabLayout;
        this.seek2 = recyclerView;
    }
}
