/*
 * Inflates the export screen and looks up its pager, the two control rows and the four buttons
 * once, keeping them in final fields for the activity.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.valmenix.memegenerator.R;

public final class ActivityExportBinding {
    public final LinearLayout root;
    public final ViewPager2 pager;
    public final LinearLayout homeControls;
    public final LinearLayout screenControls;
    public final View backButton;
    public final View exportButton;
    public final View screenBackButton;
    public final View applyButton;

    private ActivityExportBinding(LinearLayout root) {
        this.root = root;
        this.pager = root.findViewById(R.id.pager);
        this.homeControls = root.findViewById(R.id.homeControls);
        this.screenControls = root.findViewById(R.id.screenControls);
        this.backButton = root.findViewById(R.id.backButton);
        this.exportButton = root.findViewById(R.id.exportButton);
        this.screenBackButton = root.findViewById(R.id.screenBackButton);
        this.applyButton = root.findViewById(R.id.applyButton);
    }

    public static ActivityExportBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent or attaching, so the caller sets root as its content; the cast
        // needs the layout's root to be a LinearLayout.
        return new ActivityExportBinding((LinearLayout) inflater.inflate(R.layout.activity_export, null, false));
    }
}
