/*
 * Holds a GLSurfaceView and two FrameLayouts; the root argument is stored as overlay, and the
 * frame argument as frame.
 */
package viewbinding;

import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;

public final class GlSurfaceBinding {
    public final FrameLayout frame;
    public final FrameLayout overlay;
    public final GLSurfaceView surface;

    public GlSurfaceBinding(FrameLayout rootView, FrameLayout frame,
                            GLSurfaceView surface) {
        this.overlay = rootView;
        this.frame = frame;
        this.surface = surface;
    }
}
