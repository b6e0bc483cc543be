package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.valmenix.memegenerator.R;

/**
 * The views of a tab that shows a title: its root and the title text.
 */
public final class ItemTabTextBinding {
    public final LinearLayout root;
    public final AppCompatTextView tabTitle;

    public ItemTabTextBinding(LinearLayout root, AppCompatTextView tabTitle) {
        this.root = root;
        this.tabTitle = tabTitle;
    }

    public static ItemTabTextBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_tab_text, null, false);
        return new ItemTabTextBinding((LinearLayout) view, view.findViewById(R.id.tabTitle));
    }
}
