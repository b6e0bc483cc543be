package b5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valmenix.memegenerator.R;

/**
 * A tab that shows one icon.
 */
public final class TabItemBinding {
    public final LinearLayout rootView;
    public final int variant;
    public final View icon;

    public TabItemBinding(LinearLayout rootView, int variant, View icon) {
        this.rootView = rootView;
        this.variant = variant;
        this.icon = icon;
    }

    public static TabItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_tab_icon, null, false);
        return new TabItemBinding((LinearLayout) view, 0, view.findViewById(R.id.tabIcon));
    }
}
