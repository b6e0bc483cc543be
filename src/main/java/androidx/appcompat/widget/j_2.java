package androidx.appcompat.widget;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the meme layout list: its root (a) and the list (b).
 */
public final class j_2 {
    public final RelativeLayout a;
    public final RecyclerView b;

    public j_2(RelativeLayout a, RecyclerView b) {
        this.a = a;
        this.b = b;
    }
}
