/*
 * Builds a text layer from the style chosen in the text input dialog and posts it as the text
 * panel's view model newSticker.
 */
package app.background

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.valmenix.memegenerator.GCApp
import editor.TextData
import layers.TextItem

class TextStickerListener(val fragment: TextDecorationFragment) : TextInputFragment.ColorStyleListener {
    override fun onStyleChanged(text: TextData) {
        // Blank or whitespace-only text creates no layer.
        if (text.text.isBlank()) return

        // Set background color
        val finalBitmap =
            Bitmap.createBitmap(text.width, text.height, Bitmap.Config.ARGB_8888)
        // The bitmap above is sized to the text, and createBitmap throws for a zero width or
        // height. It is filled with the background colour, or with 0, fully transparent, when
        // there is none.
        if (text.hasBackground) {
            finalBitmap.eraseColor(text.backgroundColor)
        } else {
            finalBitmap.eraseColor(0)
        }
        val drawable = BitmapDrawable(GCApp.instance.resources, finalBitmap)
        val sticker = TextItem(fragment.requireContext(), drawable)
        sticker.backgroundColor = text.backgroundColor
        sticker.hasBackground = text.hasBackground
        sticker.textPaint.color = text.textColor
        // Runs only when the layer already has a view; with none, nothing is redrawn.
        sticker.view?.postInvalidate()
        sticker.strokePaint.color = text.strokeColor
        sticker.strokeWidth = text.strokeWidth
        sticker.strokePaint.strokeWidth = sticker.strokeWidth
        sticker.text = text.text
        sticker.view?.postInvalidate()
        sticker.textPaint.typeface = text.typeface
        sticker.strokePaint.typeface = text.typeface
        sticker.view?.postInvalidate()
        sticker.setAlignment(text.alignment)
        fragment.viewModel.newSticker.value = sticker
    }
}
