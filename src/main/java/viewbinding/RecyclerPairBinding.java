/*
 * Holds an image and two recycler lists from a RelativeLayout-rooted layout.
 */
package viewbinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPairBinding {
    public final AppCompatImageView image;
    public final RecyclerView listFirst;
    public final RecyclerView listSecond;

    /**
     * Both lists are RecyclerView, so only call order tells listFirst from listSecond.
     */
    public RecyclerPairBinding(RelativeLayout rootView, AppCompatImageView image,
                               RecyclerView listFirst, RecyclerView listSecond) {
        this.image = image;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
    }
}
