package layers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import layer.Layer

/**
 * A meme text: its box (the drawable, filled with the background colour or clear) with the text
 * wrapped inside it, outlined by the stroke, at the largest size that fits the box.
 */
class TextItem(context: Context, var drawable: Drawable) : Layer() {
    var text: String? = null
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    val strokePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; style = Paint.Style.STROKE }
    var strokeWidth = 0f
    var backgroundColor = Color.TRANSPARENT
    var hasBackground = false
    val bounds = Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val textBounds = Rect(bounds)
    private var alignment = Layout.Alignment.ALIGN_CENTER
    private var fittedFor: List<Any?>? = null
    private var fittedSize = 0f
    private val minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, context.resources.displayMetrics)

    fun setAlignment(alignment: Layout.Alignment) {
        this.alignment = alignment
    }

    override val width get() = bounds.width()
    override val height get() = bounds.height()

    override fun draw(canvas: Canvas) {
        drawable.bounds = bounds
        drawable.draw(canvas)
        val text = text ?: return
        if (textBounds.isEmpty) return
        // The size is fitted again only when the text, its box or its typeface changed, since the
        // sticker layer draws on every touch move.
        val key = listOf(text, textBounds.width(), textBounds.height(), textPaint.typeface)
        if (key != fittedFor) {
            var size = textBounds.height().toFloat()
            while (size > minTextSize && !fits(text, size)) size *= 0.9f
            fittedSize = size
            fittedFor = key
        }
        textPaint.textSize = fittedSize
        strokePaint.textSize = fittedSize
        val fill = layout(text, textPaint)
        canvas.save()
        canvas.translate(textBounds.left.toFloat(), textBounds.top + (textBounds.height() - fill.height) / 2f)
        if (strokeWidth > 0) layout(text, strokePaint).draw(canvas)
        fill.draw(canvas)
        canvas.restore()
    }

    private fun fits(text: String, size: Float): Boolean {
        textPaint.textSize = size
        val layout = layout(text, textPaint)
        return layout.height <= textBounds.height() &&
            text.split(Regex("\\s+")).all { textPaint.measureText(it) <= textBounds.width() }
    }

    private fun layout(text: String, paint: TextPaint): StaticLayout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, textBounds.width()).setAlignment(alignment).build()
}
