package layers

import com.valmenix.memegenerator.widget.sticker.StickerView
import layer.Layer

/**
 * Attaches a layer once the sticker layer has been laid out.
 */
class LayerAttachRunnable(private val stickerView: StickerView, private val layer: Layer) : Runnable {
    override fun run() {
        stickerView.attach(layer, StickerView.POSITION_CENTER)
    }
}
