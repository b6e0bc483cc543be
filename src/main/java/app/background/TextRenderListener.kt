/*
 * Applies a TextData style to a TextItem and then publishes the item to the preview fragment's
 * view model. Blank text changes nothing and publishes nothing. Otherwise it creates a new bitmap
 * sized by the style, filled with the background colour or left transparent. It sizes both bounds
 * from that drawable, then copies the colours, stroke, text, typeface and alignment.
 */
package app.background

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import editor.TextData
import com.valmenix.memegenerator.GCApp
import layers.TextItem

class TextRenderListener(val textItem: TextItem, val editorFragment: PreviewFragment) : TextInputFragment.ColorStyleListener {
    override fun onStyleChanged(style: TextData) {
        if(style.text.isNotBlank()) {
            // Bitmap.createBitmap throws IllegalArgumentException if width or height is zero or
            // negative.
            val bm = Bitmap.createBitmap(style.width, style.height, Bitmap.Config.ARGB_8888)
            if(style.hasBackground) bm.eraseColor(style.backgroundColor)
            else bm.eraseColor(Color.TRANSPARENT)
            textItem.drawable = BitmapDrawable(GCApp.instance.resources, bm)
            // Both rectangles start at the origin and take the drawable's intrinsic size.
            textItem.bounds.set(0, 0, textItem.drawable.intrinsicWidth, textItem.drawable.intrinsicHeight)
            textItem.textBounds.set(0, 0, textItem.drawable.intrinsicWidth, textItem.drawable.intrinsicHeight)
            textItem.backgroundColor = style.backgroundColor
            textItem.hasBackground = style.hasBackground
            textItem.textPaint.color = style.textColor
            textItem.view?.postInvalidate()
            textItem.strokePaint.color = style.strokeColor
            textItem.strokeWidth = style.strokeWidth
            textItem.strokePaint.strokeWidth = style.strokeWidth
            textItem.text = style.text
            textItem.view?.postInvalidate()
            textItem.textPaint.typeface = style.typeface
            textItem.strokePaint.typeface = style.typeface
            textItem.view?.postInvalidate()
            textItem.setAlignment(style.alignment)
            // LiveData setValue, so this must run on the main thread.
            editorFragment.viewModel.textItems.value = textItem
        }
    }
}
