/*
 * Checks that a view holds three required children, a control button, a seek bar and a
 * current-frame text, then wraps the root as a LinearLayout. The children are only checked, not
 * stored.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.valmenix.memegenerator.R;

public final class GifControlBinding {
    public final LinearLayout rootView;

    public GifControlBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static GifControlBinding bind(View view) {
        // i tracks the ID under test, so the error names the first missing child; for example, if
        // the button exists but the seek bar does not, i is sb_progress.
        int i = R.id.btn_gif_control;
        if (((AppCompatImageView) view.findViewById(R.id.btn_gif_control)) != null) {
            i = R.id.sb_progress;
            if (((AppCompatSeekBar) view.findViewById(R.id.sb_progress)) != null) {
                i = R.id.tv_current_frame;
                if (((AppCompatTextView) view.findViewById(R.id.tv_current_frame))
                        != null) {
                    // Casting the root throws ClassCastException if view is not a LinearLayout.
                    return new GifControlBinding((LinearLayout) view);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
