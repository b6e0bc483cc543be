package mediaview

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.ViewGroup
import com.valmenix.memegenerator.model.editor.RotationValue
import render.EditorGlRenderer

/**
 * Shows a photo through the editor's GL renderer. A photo does not play.
 */
class ImageMediaView(context: Context) : MediaView(context) {

    val renderer = EditorGlRenderer(context)
    private val surface = GLSurfaceView(context)

    init {
        surface.setEGLContextClientVersion(2)
        surface.setRenderer(renderer)
        surface.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        renderer.glSurfaceView = surface
        addView(surface, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun setSource(bitmap: Bitmap) {
        renderer.imageRenderer.setSource(bitmap)
        surface.requestRender()
    }

    override fun setRotation(value: RotationValue) {
        renderer.setRotation(value)
    }

    override fun onResume() {
        surface.onResume()
    }

    override fun onStop() {
        surface.onPause()
    }
}
