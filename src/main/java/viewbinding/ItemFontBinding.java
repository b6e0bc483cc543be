package com.google.android.gms.internal.ads;

/**
 * The views of a font row: its root (c) and the preview text (d).
 */
public final class n_2 {
    public final Object c;
    public final Object d;

    public n_2(Object c, Object d) {
        this.c = c;
        this.d = d;
    }
}
