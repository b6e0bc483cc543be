package gif;

import android.widget.LinearLayout;

import com.valmenix.memegenerator.media.view.GIFView;

import viewbinding.GifControlBinding;

/**
 * The views of the viewer's GIF page: its root, its playback bar and the GIF.
 */
public final class GifViewBinding {
    public final LinearLayout root;
    public final GifControlBinding controls;
    public final GIFView gifView;

    public GifViewBinding(LinearLayout root, GifControlBinding controls, GIFView gifView) {
        this.root = root;
        this.controls = controls;
        this.gifView = gifView;
    }
}
