/*
 * Holds the preview screen's views from fragment_preview: a FrameLayout root with the media view's
 * container, a nested binding for the GIF playback bar, and the sticker, drawing and crop views.
 * inflate does every lookup and hands the results to the private constructor.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valmenix.memegenerator.R;
import com.valmenix.memegenerator.widget.DrawingView;
import com.valmenix.memegenerator.widget.crop.CropImageView;
import com.valmenix.memegenerator.widget.sticker.StickerView;

public final class FragmentPreviewBinding {
    public final FrameLayout root;
    public final FrameLayout mediaViewContainer;
    public final GifControlBinding gifMediaController;
    public final StickerView stickerView;
    public final DrawingView drawingView;
    public final CropImageView cropView;

    private FragmentPreviewBinding(FrameLayout root, FrameLayout mediaViewContainer,
                                   GifControlBinding gifMediaController, StickerView stickerView,
                                   DrawingView drawingView, CropImageView cropView) {
        this.root = root;
        this.mediaViewContainer = mediaViewContainer;
        this.gifMediaController = gifMediaController;
        this.stickerView = stickerView;
        this.drawingView = drawingView;
        this.cropView = cropView;
    }

    /**
     * gifMediaController is found as a plain view and handed to GifControlBinding.bind. Any id
     * missing from the layout yields null from findViewById. With attach true and a parent, view
     * is the parent, not the layout's root, and the FrameLayout cast applies to it.
     */
    public static FragmentPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.fragment_preview, parent, attach);
        return new FragmentPreviewBinding((FrameLayout) view, view.findViewById(R.id.mediaViewContainer),
                GifControlBinding.bind(view.findViewById(R.id.gifMediaController)), view.findViewById(R.id.stickerView),
                view.findViewById(R.id.drawingView), view.findViewById(R.id.cropView));
    }
}
