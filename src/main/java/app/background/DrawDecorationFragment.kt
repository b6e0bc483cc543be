/*
 * Drawing panel: its acceptsSticker admits only drawing stickers, and the add button enters draw
 * mode through DrawModeClickListener.
 */
package app.background

import layer.Layer
import stickers.DrawingSticker

class DrawDecorationFragment : StickerListFragment() {

    companion object {
        const val DEFAULT_POSITION2 = 0
    }

    override fun onStart() {
        super.onStart()
        binding!!.image.setOnClickListener(DrawModeClickListener(this, 1))
    }
    override fun acceptsSticker(sticker: Layer): Boolean {
        return sticker is DrawingSticker
    }
}
