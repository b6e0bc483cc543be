package com.valmenix.memegenerator.widget.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A picture with a crop rectangle over it that a touch moves and resizes, free or at a fixed ratio.
 */
class CropImageView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface CropChangeListener {
        fun onCropRectChanged(rect: Rect?)
    }

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }

    @JvmField
    val cropOverlayView = CropOverlayView(context, this)
    private var cropChangeListener: CropChangeListener? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(cropOverlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCropChangeListener(listener: CropChangeListener?) {
        cropChangeListener = listener
    }

    /** The picture is always shown whole, so there is no zoom to turn on or off. */
    fun setAutoZoomEnabled(enabled: Boolean) {}

    /** Shows the picture with the crop rectangle over all of it. */
    fun setImageBitmap(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
        cropOverlayView.setImageSize(bitmap.width, bitmap.height)
    }

    /** Puts the crop rectangle at the given part of the picture, or over all of it for null. */
    fun setCropRect(rect: Rect?) {
        cropOverlayView.setCropRect(rect)
    }

    /** A fixed ratio fits the largest rectangle of the overlay's ratio, centred on the picture. */
    fun setFixedAspectRatio(fixed: Boolean) {
        cropOverlayView.fixedAspectRatio = fixed
        if (fixed) cropOverlayView.fitAspectRatio()
    }

    /**
     * The crop in the picture's pixels, or null without a picture. Given arrays get the crop's
     * upper left corner and its size as parts of the picture's width and height.
     */
    fun computeCropRect(pos: FloatArray?, size: FloatArray?): Rect? {
        val rect = cropOverlayView.cropRect() ?: return null
        val width = cropOverlayView.imageWidth.toFloat()
        val height = cropOverlayView.imageHeight.toFloat()
        pos?.let { it[0] = rect.left / width; it[1] = rect.top / height }
        size?.let { it[0] = rect.width() / width; it[1] = rect.height() / height }
        return rect
    }

    internal fun onCropChanged() {
        cropChangeListener?.onCropRectChanged(computeCropRect(null, null))
    }
}
