/*
 * Combines two ViewGroupBinding holders and a MemeLayoutListBinding with a tab bar, so callers
 * reach nested views through these sub-bindings. The root layout is not stored.
 */
package viewbinding;

import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding {
    /**
     * moveBars and scaleBars share a type, so only constructor order keeps them apart.
     */
    public final ViewGroupBinding moveBars;
    public final ViewGroupBinding scaleBars;
    public final TabLayout tabs;
    public final MemeLayoutListBinding memeLayout;

    /**
     * Holds the meme layout list and tabs, plus the move and scale bars.
     */
    public TabsBinding(LinearLayout rootView, MemeLayoutListBinding memeLayout,
                       ViewGroupBinding moveBars, ViewGroupBinding scaleBars,
                       TabLayout tabs) {
        this.memeLayout = memeLayout;
        this.moveBars = moveBars;
        this.scaleBars = scaleBars;
        this.tabs = tabs;
    }
}
