package viewbinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the icon, placeholder, progress bar and list of a LinearLayout-rooted layout.
 */
public final class RecyclerListBinding {
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final RelativeLayout placeholder;
    public final ProgressBar progress;

    public RecyclerListBinding(LinearLayout rootView, AppCompatImageView icon,
                               RelativeLayout placeholder, ProgressBar progress,
                               RecyclerView list) {
        this.icon = icon;
        this.placeholder = placeholder;
        this.progress = progress;
        this.list = list;
    }
}
