package viewbinding;

import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import binding.SeekBarGroupBinding;

public final class TabsBinding {
    public final SeekBarGroupBinding contentView;
    public final ViewGroupBinding group;
    public final TabLayout tabs;
    public final MemeLayoutListBinding memeLayout;

    /**
     * Holds the meme layout list and tabs, plus two nested bindings rather than plain views.
     */
    public TabsBinding(LinearLayout rootView, MemeLayoutListBinding memeLayout,
                       SeekBarGroupBinding contentView, ViewGroupBinding group,
                       TabLayout tabs) {
        this.memeLayout = memeLayout;
        this.contentView = contentView;
        this.group = group;
        this.tabs = tabs;
    }
}
