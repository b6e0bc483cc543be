/*
 * Hands each sticker layer emitted as the one being edited to the preview fragment's addSticker; a
 * null emission fails the parameter check with an exception before reaching the fragment.
 */
package app.background;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import layer.Layer;

public final class EditingStickerObserver implements Observer {

    public final PreviewFragment owner;

    public EditingStickerObserver(PreviewFragment previewFragment) {
        this.owner = previewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Layer layer = (Layer) obj;
        PreviewFragment previewFragment = this.owner;
        Intrinsics.checkNotNullParameter(layer, "editingSticker");
        previewFragment.addSticker(layer);
    }
}
