package androidx.viewpager2.widget;

/**
 * The views of the viewer's GIF page: its root (a), its playback bar (b) and the GIF (c).
 */
public final class d_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public d_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
