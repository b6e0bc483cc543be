/*
 * Keeps the crop as a float rectangle in picture pixels and maps it to view pixels only for
 * drawing and hit tests, using the fit-centre scale. A down near a corner picks that corner, and a
 * down inside the rectangle picks a move. Moves turn finger deltas back into picture pixels and
 * apply them; up or cancel reports the crop to the owning CropImageView. With no picture size,
 * nothing is drawn and touches are not taken.
 */
package com.valmenix.memegenerator.widget.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The crop rectangle over a picture shown whole and centred. A touch inside it moves it, a touch
 * near a corner moves that corner; a fixed ratio keeps its shape at aspectRatioX by aspectRatioY.
 */
@SuppressLint("ViewConstructor")
class CropOverlayView(context: Context, private val owner: CropImageView) : View(context) {
    var aspectRatioX = 1
    var aspectRatioY = 1
    var fixedAspectRatio = false
    var imageWidth = 0
        private set
    var imageHeight = 0
        private set

    /** The crop in the picture's pixels. */
    private val crop = RectF()
    /**
     * -1 drags the whole rectangle; 0 to 3 are top-left, top-right, bottom-left and bottom-right,
     * matching the corners list and the tests in resize.
     */
    private var dragCorner = -1
    private var lastX = 0f
    private var lastY = 0f
    private val touchSlop = 24 * resources.displayMetrics.density
    /**
     * In picture pixels, like the crop itself.
     */
    private val minSize = 8f
    private val shade = Paint().apply { color = 0x99000000.toInt() }
    private val border = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        // A new picture size resets the crop to the whole picture.
        setCropRect(null)
    }

    fun setCropRect(rect: Rect?) {
        crop.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        // intersect clips crop to the given rect, so on an 800x600 picture a rect of
        // (700,500,900,700) becomes (700,500,800,600); when they do not overlap, the whole picture
        // is kept.
        if (rect != null && !crop.intersect(RectF(rect))) crop.set(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        invalidate()
    }

    fun cropRect(): Rect? {
        if (imageWidth == 0 || imageHeight == 0) return null
        // Each edge is rounded separately to whole picture pixels.
        return Rect(crop.left.roundToInt(), crop.top.roundToInt(), crop.right.roundToInt(), crop.bottom.roundToInt())
    }

    /** The largest rectangle of the ratio that the picture holds, centred on it. */
    fun fitAspectRatio() {
        if (imageWidth == 0 || imageHeight == 0) return
        // On an 800x600 picture at 16:9, scale is min(50, 66.7) = 50, giving 800x450 with its top
        // at 75.
        val scale = minOf(imageWidth.toFloat() / aspectRatioX, imageHeight.toFloat() / aspectRatioY)
        val width = aspectRatioX * scale
        val height = aspectRatioY * scale
        crop.set((imageWidth - width) / 2, (imageHeight - height) / 2, (imageWidth + width) / 2, (imageHeight + height) / 2)
        invalidate()
    }

    /** How many view pixels one picture pixel takes. */
    private fun scale() = minOf(width.toFloat() / imageWidth, height.toFloat() / imageHeight)

    /** The crop on this view. */
    private fun shown(): RectF {
        val scale = scale()
        val left = (width - imageWidth * scale) / 2
        // These are the letterbox offsets; with the numbers above, left is 0 and top is (400 -
        // 300) / 2 = 50.
        val top = (height - imageHeight * scale) / 2
        return RectF(left + crop.left * scale, top + crop.top * scale, left + crop.right * scale, top + crop.bottom * scale)
    }

    override fun onDraw(canvas: Canvas) {
        if (imageWidth == 0 || imageHeight == 0) return
        val rect = shown()
        canvas.drawRect(0f, 0f, width.toFloat(), rect.top, shade)
        canvas.drawRect(0f, rect.bottom, width.toFloat(), height.toFloat(), shade)
        canvas.drawRect(0f, rect.top, rect.left, rect.bottom, shade)
        canvas.drawRect(rect.right, rect.top, width.toFloat(), rect.bottom, shade)
        canvas.drawRect(rect, border)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (imageWidth == 0 || imageHeight == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val rect = shown()
                val corners = listOf(rect.left to rect.top, rect.right to rect.top, rect.left to rect.bottom, rect.right to rect.bottom)
                // touchSlop is in view pixels, so on a small crop several corners can be in reach,
                // and the first in list order wins.
                dragCorner = corners.indexOfFirst { abs(it.first - event.x) < touchSlop && abs(it.second - event.y) < touchSlop }
                // Returning false on this down means the view gets no more events of the gesture.
                if (dragCorner == -1 && !rect.contains(event.x, event.y)) return false
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // View-pixel deltas are divided by the scale: at 0.5, a 10 px finger move shifts
                // the crop 20 picture pixels.
                val dx = (event.x - lastX) / scale()
                val dy = (event.y - lastY) / scale()
                lastX = event.x
                lastY = event.y
                if (dragCorner == -1) move(dx, dy) else resize(dx, dy)
                invalidate()
            }
            // The owner hears of the crop only on release, not during the drag.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> owner.onCropChanged()
        }
        return true
    }

    private fun move(dx: Float, dy: Float) {
        // The offset is clamped so the rectangle stays in the picture: with left at 100, a dx of
        // -150 moves it only -100.
        crop.offset(dx.coerceIn(-crop.left, imageWidth - crop.right), dy.coerceIn(-crop.top, imageHeight - crop.bottom))
    }

    /** Moves the dragged corner while the opposite one stays. */
    private fun resize(dx: Float, dy: Float) {
        val right = dragCorner % 2 == 1
        val bottom = dragCorner >= 2
        val anchorX = if (right) crop.left else crop.right
        val anchorY = if (bottom) crop.top else crop.bottom
        // Room is how far the moving edge may go from the anchor before leaving the picture.
        val roomX = if (right) imageWidth - anchorX else anchorX
        val roomY = if (bottom) imageHeight - anchorY else anchorY
        // Dragging the top-left corner left by 30 widens the crop by 30, since dx is negated for
        // left corners.
        var width = (crop.width() + if (right) dx else -dx).coerceIn(minSize, roomX)
        var height = (crop.height() + if (bottom) dy else -dy).coerceIn(minSize, roomY)
        if (fixedAspectRatio) {
            // With a fixed ratio the height follows the width; if that height has no room, it is
            // capped and the width is recomputed from it.
            height = width * aspectRatioY / aspectRatioX
            if (height > roomY) {
                height = roomY
                width = height * aspectRatioX / aspectRatioY
            }
        }
        // The anchor corner stays put, and the rectangle extends from it toward the dragged side.
        crop.set(if (right) anchorX else anchorX - width, if (bottom) anchorY else anchorY - height,
            if (right) anchorX + width else anchorX, if (bottom) anchorY + height else anchorY)
    }
}
