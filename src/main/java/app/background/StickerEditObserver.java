package app.background;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import screen.EditorScreen;
import layer.Layer;
import viewbinding.FragmentPreviewBinding;
import viewmodel.EditorViewModel;

import java.util.List;

/**
 * Kind 0 expects a PreviewFragment and a Layer.
 */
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
                int i = PreviewFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(previewFragment, "this$0");
                Intrinsics.checkNotNullParameter(layer, "stickerToAdd");
                FragmentPreviewBinding fragmentPreviewBinding = previewFragment.binding;
                Intrinsics.checkNotNull(fragmentPreviewBinding);
                // The sticker goes into the view first, so the list read back below already
                // includes it.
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
                // Publishes the view's whole sticker list, not just the new sticker, so the view
                // model mirrors the sticker layer.
                editorViewModel.getStickers().setValue(allStickers);
                return;
        }
    }
}
