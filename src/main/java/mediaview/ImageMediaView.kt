/*
 * Shows a photo in a GLSurfaceView driven by an EditorGlRenderer, and hands each edit value to
 * that renderer. The surface draws only when asked. Giving a source both uploads the picture and
 * sets the crop bounds to its size, so the layout takes the photo's shape.
 */
package mediaview

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.ViewGroup
import com.valmenix.memegenerator.model.editor.ColorValue
import com.valmenix.memegenerator.model.editor.CropValue
import com.valmenix.memegenerator.model.editor.MemeValue
import com.valmenix.memegenerator.model.editor.RotationValue
import filter.Filter
import render.EditorGlRenderer

/**
 * Shows a photo through the editor's GL renderer. A photo does not play.
 */
open class ImageMediaView(context: Context, attrs: AttributeSet? = null) : MediaView(context, attrs) {

    val renderer = EditorGlRenderer(context)
    private val surface = GLSurfaceView(context)

    init {
        // The ES version must be set before setRenderer is called.
        surface.setEGLContextClientVersion(2)
        surface.setRenderer(renderer)
        surface.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        renderer.glSurfaceView = surface
        addView(surface, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun setSource(bitmap: Bitmap) {
        showFrame(bitmap)
        setCropBounds(bitmap.width, bitmap.height)
    }

    /** Shows a picture of the source's size in the source's place, as a new frame of it. */
    protected fun showFrame(bitmap: Bitmap) {
        renderer.imageRenderer.setSource(bitmap)
        surface.requestRender()
    }

    override fun setRotation(value: RotationValue) {
        renderer.setRotation(value)
        // Only 90 and 270 degrees swap the shape: 270 % 180 is 90, while 180 % 180 is 0.
        turned = value.rotation % 180 != 0
    }

    override fun setCropValue(value: CropValue) = renderer.setCrop(value)

    override fun setColorValue(value: ColorValue) = renderer.setColor(value)

    override fun setFilter(filter: Filter) = renderer.setFilter(filter)

    override fun setMeme(value: MemeValue) {
        // placeMeme writes glPos and glSize into the value first, so the renderer is given the
        // value with them already set.
        placeMeme(value)
        renderer.setMeme(value)
    }

    /**
     * 0 before any source is set.
     */
    override fun getSourceMediaWidth() = renderer.imageRenderer.source?.width ?: 0

    override fun getSourceMediaHeight() = renderer.imageRenderer.source?.height ?: 0

    override fun getBitmapForCrop() = renderer.imageRenderer.source

    override fun onResume() {
        surface.onResume()
    }

    /**
     * The GL surface pauses and resumes along with this view's owner.
     */
    override fun onStop() {
        surface.onPause()
    }
}
