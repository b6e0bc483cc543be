package com.google.android.gms.internal.ads;

/**
 * The views of a video frame thumbnail: its root (d) and the picture (e).
 */
public final class ve0 {
    public final Object d;
    public final Object e;
    public final int kind;

    public ve0(Object d, Object e, int kind) {
        this.d = d;
        this.e = e;
        this.kind = kind;
    }
}
