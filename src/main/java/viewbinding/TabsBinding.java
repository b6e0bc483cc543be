package viewbinding;

import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import binding.SeekBarGroupBinding;

public final class TabsBinding {
    public final SeekBarGroupBinding contentView;
    public final ViewGroupBinding group;
    public final TabLayout tabs;
    public final androidx.appcompat.widget.j_2 toolbar;

    /**
     * Holds a toolbar and tabs, plus two nested bindings rather than plain views.
     */
    public TabsBinding(LinearLayout rootView, androidx.appcompat.widget.j_2 toolbar,
                       SeekBarGroupBinding contentView, ViewGroupBinding group,
                       TabLayout tabs) {
        this.toolbar = toolbar;
        this.contentView = contentView;
        this.group = group;
        this.tabs = tabs;
    }
}
