package viewbinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * The sticker sheet's views: its root, the tabs of the packs and the list of the chosen pack.
 */
public final class StickerSheetBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;

    public StickerSheetBinding(LinearLayout root, TabLayout tabLayout, RecyclerView recyclerView) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }
}
