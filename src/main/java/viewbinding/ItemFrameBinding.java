package com.google.android.gms.internal.ads;

/**
 * The views of a frame in the frame manager: its root (a), the picture (b), the veil over a
 * trimmed frame (c) and the badge that selects it (d).
 */
public final class a90 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public a90(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
