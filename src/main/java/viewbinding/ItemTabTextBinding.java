package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;

import com.valmenix.memegenerator.R;

/**
 * The views of a tab that shows a title: its root (c) and the title text (d).
 */
public final class n50 {
    public final Object c;
    public final Object d;

    public n50(Object c, Object d) {
        this.c = c;
        this.d = d;
    }

    public static n50 d(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_tab_text, null, false);
        return new n50(view, view.findViewById(R.id.tabTitle));
    }
}
