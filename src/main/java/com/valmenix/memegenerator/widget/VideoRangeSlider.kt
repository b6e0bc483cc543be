/*
 * Holds an integer range start..end inside 0..tickCount, shades what lies outside it and draws a
 * handle just inside each edge. A touch picks the nearer handle on down and moves it on move and
 * up, never past the other one. Each change made with notify tells the listener.
 */
package com.valmenix.memegenerator.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A range over 0 to its tick count, chosen with two handles; the part outside it is shaded.
 */
class VideoRangeSlider(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface RangeChangeListener {
        fun onRangeChanged(start: Int, end: Int)
    }

    private var tickCount = 0
    var start = 0
        private set
    var end = 0
        private set
    private var listener: RangeChangeListener? = null
    private var dragged = -1
    private val shade = Paint().apply { color = 0xAA000000.toInt() }
    private val handle = Paint().apply { color = 0xFFFFB300.toInt() }
    private val handleWidth = 8 * resources.displayMetrics.density

    fun setRangeChangeListener(listener: RangeChangeListener?) {
        this.listener = listener
    }

    fun setTickCount(count: Int) {
        tickCount = count.coerceAtLeast(0)
        // Clamps the present range to the new count without notifying: shrinking to 3000 ticks
        // turns 0..5000 into 0..3000.
        setRange(start, end, false)
    }

    /** Keeps the range within the ticks, its end not before its start. */
    fun setRange(start: Int, end: Int, notify: Boolean) {
        this.start = start.coerceIn(0, tickCount)
        // The end is clamped against the already clamped start, so start never exceeds end.
        this.end = end.coerceIn(this.start, tickCount)
        invalidate()
        if (notify) listener?.onRangeChanged(this.start, this.end)
    }

    /**
     * Converts ticks to pixels: tick 2500 of 10000 on a 400 px view lands at 100.
     */
    private fun x(tick: Int) = if (tickCount == 0) 0f else tick * width.toFloat() / tickCount

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, x(start), height.toFloat(), shade)
        canvas.drawRect(x(end), 0f, width.toFloat(), height.toFloat(), shade)
        canvas.drawRect(x(start), 0f, x(start) + handleWidth, height.toFloat(), handle)
        canvas.drawRect(x(end) - handleWidth, 0f, x(end), height.toFloat(), handle)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (tickCount == 0 || width == 0) return false
        // A finger left of the view gives a negative tick, which setRange clamps to 0.
        val tick = (event.x * tickCount / width).toInt()
        when (event.actionMasked) {
            // The nearer handle follows the finger.
            MotionEvent.ACTION_DOWN -> dragged = if (abs(event.x - x(start)) <= abs(event.x - x(end))) 0 else 1
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // minOf and maxOf keep the dragged handle from passing the other one.
                if (dragged == 0) setRange(minOf(tick, end), end, true) else setRange(start, maxOf(tick, start), true)
            }
        }
        return true
    }
}
