/*
 * Keeps sticker layers in one list whose order is both draw order and hit order: onDraw paints
 * them first to last, and a touch picks the last visible one under it. Each layer's placement
 * lives in its own matrix. attach resets and fits that matrix, dragging and scaling change it, and
 * corners and contains map points through it. A gesture works as a small state machine:
 * ACTION_DOWN picks the mode, ACTION_MOVE applies it step by step from the previous point, and
 * ACTION_UP finishes it and returns to no mode.
 */
package com.valmenix.memegenerator.widget.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import layer.Layer
import kotlin.math.hypot
import kotlin.math.min

/**
 * The layer of stickers over the preview. It draws each attached layer through the layer's matrix.
 * A touch selects the topmost layer under it and drags it; the handle at the selected layer's upper
 * left corner removes it, the one at its lower right corner scales it; a tap reports the layer as
 * clicked.
 */
class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface Listener {
        fun onStickerScaled(sticker: Layer)
        fun onStickerRemoved(sticker: Layer)
        fun onStickerDragStart(sticker: Layer)
        fun onStickerDragEnd(sticker: Layer)
        fun onStickerSelected(sticker: Layer)
        fun onStickerDeselected(sticker: Layer)
        fun onStickerMoved(sticker: Layer)
        fun onTextStickerClicked(sticker: Layer?)
    }

    var listener: Listener? = null
    val stickers = ArrayList<Layer>()
    var selected: Layer? = null
        private set

    private var mode = MODE_NONE
    private var downX = 0f
    private var downY = 0f
    /**
     * Point of the previous event; each ACTION_MOVE moves or scales by the change from it.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Drawn radius of both handles and the distance within which a touch hits one; it also sets
     * the glyph size.
     */
    private val handleRadius = 14 * resources.displayMetrics.density
    /**
     * A gesture that ends less than this from where it began counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glyphPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = handleRadius
    }

    /**
     * A copy, so the caller can keep it while layers are added or removed.
     */
    fun getAllStickers(): List<Layer> = ArrayList(stickers)

    /**
     * Adds the layer on top, shrunk to fit this view; POSITION_CENTER puts it in the middle,
     * otherwise it starts at the upper left corner.
     */
    fun attach(sticker: Layer, position: Int) {
        sticker.stickerView = this
        sticker.matrix.reset()
        // Before layout the view is 0 by 0, so the layer keeps an identity matrix; these checks
        // also keep the divisions below off zero.
        if (width > 0 && height > 0 && sticker.width > 0 && sticker.height > 0) {
            // Fits the whole layer and never enlarges it: a 2160×1000 layer in a 1080×1920 view
            // gets min(1, 0.5, 1.92) = 0.5.
            val scale = min(1f, min(width.toFloat() / sticker.width, height.toFloat() / sticker.height))
            sticker.matrix.postScale(scale, scale)
            if (position == POSITION_CENTER) {
                // Centres the scaled size: that layer becomes 1080×500 and moves by (0, 710).
                sticker.matrix.postTranslate((width - sticker.width * scale) / 2, (height - sticker.height * scale) / 2)
            }
        }
        stickers.add(sticker)
        invalidate()
    }

    fun remove(sticker: Layer) {
        stickers.remove(sticker)
        if (selected == sticker) selected = null
        invalidate()
        // Called after the layer is gone; a removed selected layer gets no onStickerDeselected.
        listener?.onStickerRemoved(sticker)
    }

    override fun onDraw(canvas: Canvas) {
        for (sticker in stickers) {
            if (!sticker.visible) continue
            canvas.save()
            canvas.concat(sticker.matrix)
            sticker.draw(canvas)
            canvas.restore()
        }
        val sticker = selected ?: return
        val c = corners(sticker)
        // The modulo closes the outline: edge 3 runs from the lower left corner back to the upper
        // left.
        for (i in 0 until 4) canvas.drawLine(c[2 * i], c[2 * i + 1], c[(2 * i + 2) % 8], c[(2 * i + 3) % 8], framePaint)
        drawHandle(canvas, c[0], c[1], Color.RED, "×")
        drawHandle(canvas, c[4], c[5], Color.BLUE, "↔")
    }

    private fun drawHandle(canvas: Canvas, x: Float, y: Float, color: Int, glyph: String) {
        handlePaint.color = color
        canvas.drawCircle(x, y, handleRadius, handlePaint)
        // Shifts the baseline by half of ascent plus descent, so the glyph's middle sits on the
        // handle's centre.
        canvas.drawText(glyph, x, y - (glyphPaint.ascent() + glyphPaint.descent()) / 2, glyphPaint)
    }

    /** The layer's corners on this view: upper left, upper right, lower right, lower left. */
    private fun corners(sticker: Layer): FloatArray {
        val w = sticker.width.toFloat()
        val h = sticker.height.toFloat()
        val points = floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)
        sticker.matrix.mapPoints(points)
        return points
    }

    private fun contains(sticker: Layer, x: Float, y: Float): Boolean {
        val inverse = Matrix()
        // A matrix that cannot be inverted, such as one scaled to zero, hits nothing.
        if (!sticker.matrix.invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        // Tested in the layer's own coordinates, so a scaled or turned layer is hit within its own
        // shape; the edges count as inside.
        return point[0] in 0f..sticker.width.toFloat() && point[1] in 0f..sticker.height.toFloat()
    }

    private fun near(x: Float, y: Float, event: MotionEvent) = hypot(event.x - x, event.y - y) <= handleRadius

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                val current = selected
                val c = current?.let { corners(it) }
                // The selected layer's handles are tried first, so they win over any layer
                // underneath.
                mode = when {
                    c != null && near(c[0], c[1], event) -> MODE_REMOVE
                    c != null && near(c[4], c[5], event) -> MODE_SCALE
                    else -> {
                        val hit = stickers.lastOrNull { it.visible && contains(it, event.x, event.y) }
                        // Listeners hear only of a change of selection; a touch on empty space
                        // deselects and leaves the mode at NONE.
                        if (hit != current) {
                            current?.let { listener?.onStickerDeselected(it) }
                            selected = hit
                            hit?.let { listener?.onStickerSelected(it) }
                        }
                        hit?.let { listener?.onStickerDragStart(it) }
                        if (hit != null) MODE_DRAG else MODE_NONE
                    }
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val sticker = selected ?: return true
                if (mode == MODE_DRAG) {
                    // E.g. the previous point is (100, 100) and the new one is (110, 95): the
                    // layer moves by (10, -5).
                    sticker.matrix.postTranslate(event.x - lastX, event.y - lastY)
                    listener?.onStickerMoved(sticker)
                } else if (mode == MODE_SCALE) {
                    val c = corners(sticker)
                    // The midpoint of the diagonal is the centre for any scale, turn or move that
                    // the matrix holds.
                    val cx = (c[0] + c[4]) / 2
                    val cy = (c[1] + c[5]) / 2
                    val before = hypot(lastX - cx, lastY - cy)
                    if (before > 0) {
                        // Ratio of the finger's distances from the centre: 100 before and 120 now
                        // scales by 1.2 about it.
                        val factor = hypot(event.x - cx, event.y - cy) / before
                        sticker.matrix.postScale(factor, factor, cx, cy)
                        listener?.onStickerScaled(sticker)
                    }
                }
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                val sticker = selected
                if (sticker != null && mode == MODE_REMOVE) {
                    val c = corners(sticker)
                    // Removes only if the finger is released still on the handle, so sliding off
                    // cancels.
                    if (near(c[0], c[1], event)) remove(sticker)
                } else if (sticker != null && mode == MODE_DRAG) {
                    listener?.onStickerDragEnd(sticker)
                    // Counts as a tap when the finger ends within the slop of where it went down;
                    // any small moves were already applied.
                    if (hypot(event.x - downX, event.y - downY) < touchSlop) listener?.onTextStickerClicked(sticker)
                }
                mode = MODE_NONE
            }
        }
        lastX = event.x
        lastY = event.y
        // Consuming ACTION_DOWN is what makes the view receive the rest of the gesture.
        return true
    }

    companion object {
        const val POSITION_CENTER = 1
        private const val MODE_NONE = 0
        private const val MODE_DRAG = 1
        private const val MODE_SCALE = 2
        private const val MODE_REMOVE = 3
    }
}
