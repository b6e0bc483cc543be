package stickers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import layer.Layer

/**
 * A picture over the meme, in the picture's own size; none until a bitmap is set.
 */
open class BitmapSticker(val context: Context) : Layer() {
    var bitmap: Bitmap? = null
        private set

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        view?.postInvalidate()
    }

    override val width get() = bitmap?.width ?: 0
    override val height get() = bitmap?.height ?: 0

    override fun draw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }
}
