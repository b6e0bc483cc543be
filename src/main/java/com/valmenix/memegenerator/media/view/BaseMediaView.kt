package com.valmenix.memegenerator.media.view

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.ViewGroup
import com.valmenix.memegenerator.model.editor.CropValue
import com.valmenix.memegenerator.model.editor.MemeValue
import com.valmenix.memegenerator.model.editor.RotationValue
import filter.Filter
import mediaview.MediaView
import render.VideoRenderer

/**
 * A media view that plays through a GL renderer of its own on its surface, timing its position
 * reports on a thread of its own. The renderer is set up as the view is made.
 */
abstract class BaseMediaView(context: Context, attrs: AttributeSet?) : MediaView(context, attrs) {
    val glSurfaceView = GLSurfaceView(context)
    val handlerThread = HandlerThread("media-progress").apply { start() }
    val mHandler = Handler(handlerThread.looper)
    var lastCropWidth = 0
    var lastCropHeight = 0

    /** The media's own size. */
    abstract val orgSize: Pair<Int, Int>
    abstract val renderer: VideoRenderer?

    init {
        addView(glSurfaceView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setupRenderer()
    }

    open fun setupRenderer() {}

    fun hasCrop() = lastCropWidth > 0 && lastCropHeight > 0

    /** Lets the player go; onResume loads the media again. */
    abstract fun stopAndReset()

    abstract fun setVideoSize(width: Int, height: Int)

    abstract fun isSingleCurrentMedia(): Boolean

    abstract fun isStillImage(): Boolean

    /** Such media is read from its Uri, not from a picture. */
    override fun setSource(bitmap: Bitmap) {}

    override fun setRotation(value: RotationValue) {
        renderer?.setRotation(value)
        turned = value.rotation % 180 != 0
    }

    override fun setCropValue(value: CropValue) {
        renderer?.setCrop(value)
        lastCropWidth = value.cropRect?.width() ?: 0
        lastCropHeight = value.cropRect?.height() ?: 0
    }

    override fun setFilter(filter: Filter) {
        renderer?.apply { post { filterChain.defaultFilter = filter } }
    }

    override fun setMeme(value: MemeValue) {
        placeMeme(value)
        renderer?.setMeme(value)
    }

    override fun onStop() = stopAndReset()
}
