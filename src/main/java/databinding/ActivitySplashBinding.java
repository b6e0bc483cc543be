/*
 * Inflates the splash layout and holds its root and the permission switch.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valmenix.memegenerator.R;

public final class ActivitySplashBinding {
    public final LinearLayout root;
    public final CompoundButton permissionSwitch;

    private ActivitySplashBinding(LinearLayout rootView, CompoundButton permissionSwitch) {
        this.root = rootView;
        this.permissionSwitch = permissionSwitch;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_splash, null, false);
        // Looked up in the root once; findViewById gives null if the layout has no such ID.
        return new ActivitySplashBinding(root, root.findViewById(R.id.permissionSwitch));
    }
}
