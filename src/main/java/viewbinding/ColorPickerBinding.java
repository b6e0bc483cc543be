/*
 * Groups a color picker view, two recycler lists and a tab bar. The constructor only stores the
 * references it is given.
 */
package viewbinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.android.colorpicker.ColorPickerView;

public final class ColorPickerBinding {
    public final ColorPickerView picker;
    public final RecyclerView listFirst;
    public final RecyclerView listSecond;
    public final TabLayout tabs;

    /**
     * The RelativeLayout root is accepted but not kept, so a caller that needs the root must hold
     * it itself.
     */
    public ColorPickerBinding(RelativeLayout rootView, ColorPickerView picker,
                              RecyclerView listFirst, RecyclerView listSecond,
                              TabLayout tabs) {
        this.picker = picker;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.tabs = tabs;
    }
}
