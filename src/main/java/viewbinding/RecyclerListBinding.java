/*
 * The constructor only copies its arguments into final fields, with no lookup or checks, and it
 * accepts the root layout but does not keep it.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the icon, empty view, progress view and list of a LinearLayout-rooted layout.
 */
public final class RecyclerListBinding {
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final RelativeLayout emptyView;
    public final ProgressBar progressView;

    /**
     * Arguments come in a different order from the fields, but all four types differ, so a
     * misordered call fails to compile instead of mixing up the views.
     */
    public RecyclerListBinding(LinearLayout rootView, AppCompatImageView icon,
                               RelativeLayout emptyView, ProgressBar progressView,
                               RecyclerView list) {
        this.icon = icon;
        this.emptyView = emptyView;
        this.progressView = progressView;
        this.list = list;
    }
}
