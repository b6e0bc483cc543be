package com.valmenix.memegenerator.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field whose text is outlined in the stroke colour, the stroke width wide.
 */
class StrokedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var strokeColor = Color.BLACK
    var _strokeWidth = 0f
        private set
    private var drawingStroke = false

    fun getStrokeColor(): Int = strokeColor

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        _strokeWidth = width
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (_strokeWidth > 0) {
            // The outline is the text drawn once more underneath, as a stroke in its own colour.
            val fill = currentTextColor
            drawingStroke = true
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = _strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(fill)
            drawingStroke = false
        }
        super.onDraw(canvas)
    }

    override fun invalidate() {
        // The colour swaps while drawing the outline ask for no new frame.
        if (!drawingStroke) super.invalidate()
    }
}
