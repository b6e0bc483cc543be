/*
 * Builds the icon tab's views from its layout and keeps the root and the icon for the tab's owner.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.valmenix.memegenerator.R;

/**
 * A tab that shows one icon.
 */
public final class ItemTabIconBinding {
    public final LinearLayout root;
    public final AppCompatImageView tabIcon;

    public ItemTabIconBinding(LinearLayout root, AppCompatImageView tabIcon) {
        this.root = root;
        this.tabIcon = tabIcon;
    }

    public static ItemTabIconBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root comes back unattached for the caller to place.
        View view = inflater.inflate(R.layout.item_tab_icon, null, false);
        return new ItemTabIconBinding((LinearLayout) view, view.findViewById(R.id.tabIcon));
    }
}
