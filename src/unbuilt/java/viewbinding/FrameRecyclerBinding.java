/*
 * Holds a RelativeLayout picker, a progress bar and a recycler list under a FrameLayout root, and
 * keeps the root in the field named frame.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding {
    public final FrameLayout frame;
    public final RecyclerView list;
    public final RelativeLayout picker;

    public final ProgressBar progress;

    public FrameRecyclerBinding(FrameLayout rootView, RelativeLayout picker,
                                ProgressBar progress, RecyclerView list) {
        this.frame = rootView;
        this.picker = picker;
        this.progress = progress;
        this.list = list;
    }
}
