/*
 * Text panel: its acceptsSticker admits only text layers, and the add button is handled by
 * ClickActionListener.
 */
package app.background

import layer.Layer
import layers.TextItem

class TextDecorationFragment : StickerListFragment() {



    companion object {
        const val DEFAULT_POSITION4 = 0
    }

    override fun onStart() {
        super.onStart()
        binding!!.image.setOnClickListener(ClickActionListener(this@TextDecorationFragment, 0))
    }

    override fun acceptsSticker(sticker: Layer): Boolean {
        return sticker is TextItem
    }
}
