/*
 * Reacts to editor values in two ways, chosen by kind. Kind 0 adds a sticker layer to the preview
 * and republishes the full sticker list to the editor view model. Any other kind rebuilds the
 * video range fragment from a duration and a video URI. That range branch resets everything to the
 * whole video: thumbnails, slider ticks, slider range and the view model's trim range.
 */
package app.background;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.model.ItemFrame;
import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;
import screen.EditorScreen;
import layer.Layer;
import viewbinding.FragmentPreviewBinding;
import viewbinding.FragmentVideoExportBinding;
import viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

public final class StickerEditObserver implements Observer {

    public final int kind;
    public final EditorScreen target;

    public StickerEditObserver(EditorScreen editorScreen, int i) {
        this.kind = i;
        this.target = editorScreen;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PreviewFragment previewFragment = (PreviewFragment) this.target;
                Layer layer = (Layer) obj;
                Intrinsics.checkNotNullParameter(layer, "stickerToAdd");
                FragmentPreviewBinding fragmentPreviewBinding = previewFragment.binding;
                Intrinsics.checkNotNull(fragmentPreviewBinding);
                // The layer is attached before getAllStickers is read, so the list published to
                // the view model includes it.
                fragmentPreviewBinding.stickerView.attach(layer, 1);
                EditorViewModel editorViewModel = previewFragment.viewModel;
                if (editorViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                FragmentPreviewBinding fragmentPreviewBinding2 = previewFragment.binding;
                Intrinsics.checkNotNull(fragmentPreviewBinding2);
                List<Layer> allStickers = fragmentPreviewBinding2.stickerView.getAllStickers();
                Intrinsics.checkNotNullExpressionValue(allStickers, "getAllStickers(...)");
                editorViewModel.getStickers().setValue(allStickers);
                return;
            default:
                VideoRangeFragment videoRangeFragment = (VideoRangeFragment) this.target;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "input");
                // The pair holds the duration first and the video URI second.
                int intValue = ((Number) pair.getFirst()).intValue();
                Uri uri = (Uri) pair.getSecond();
                ArrayList<ItemFrame> listFrameTrimVideo = videoRangeFragment.frames;
                // The fragment's list is reused, so it is cleared first; without that, repeated
                // emissions would keep adding frames beyond ten.
                listFrameTrimVideo.clear();
                // Ten thumbnail frames spread evenly over the video duration.
                for (int i3 = 0; i3 < 10; i3++) {
                    ItemFrame itemFrame = new ItemFrame(0, null);
                    // Positions are i*duration/10 in integer math, multiplying first. Duration
                    // 5000 gives 0, 500, ... 4500, and duration 7 gives 0, 0, 1, 2, 2, 3, 4, 4, 5,
                    // 6. No position equals the duration itself.
                    itemFrame.setPosition((i3 * intValue) / 10);
                    itemFrame.setVUri(uri);
                    listFrameTrimVideo.add(itemFrame);
                }
                videoRangeFragment.frameAdapter.setItems(listFrameTrimVideo);
                FragmentVideoExportBinding fragmentVideoExportBinding = videoRangeFragment.binding;
                Intrinsics.checkNotNull(fragmentVideoExportBinding);
                fragmentVideoExportBinding.rangeSlider.setTickCount(intValue);
                FragmentVideoExportBinding fragmentVideoExportBinding2 = videoRangeFragment.binding;
                Intrinsics.checkNotNull(fragmentVideoExportBinding2);
                fragmentVideoExportBinding2.rangeSlider.setRange(0, intValue, false);
                // The view model's trim range is reset to the full duration, matching the slider.
                videoRangeFragment.getViewModel().setTrimRange(0, intValue);
        }
    }
}
