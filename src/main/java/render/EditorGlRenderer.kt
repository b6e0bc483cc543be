/*
 * Bridges editor callbacks to GL drawing: each setter hands its value to imageRenderer and then
 * asks glSurfaceView for a new frame, while the GLSurfaceView.Renderer methods set up GL state,
 * resize and draw. glSurfaceView is lateinit, so it must be assigned before any setter runs or the
 * access throws.
 */
package render

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.valmenix.memegenerator.model.editor.ColorValue
import com.valmenix.memegenerator.model.editor.CropValue
import com.valmenix.memegenerator.model.editor.MemeValue
import com.valmenix.memegenerator.model.editor.RotationValue
import editor.EditorCallback
import filter.Filter
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class EditorGlRenderer(context: Context) : EditorCallback, GLSurfaceView.Renderer {

    lateinit var glSurfaceView: GLSurfaceView
    val imageRenderer = EditorImageRenderer()

    override fun setCrop(value: CropValue) {
        imageRenderer.setCrop(value)
        glSurfaceView.requestRender()
    }

    fun setColor(value: ColorValue) {
        imageRenderer.setColor(value)
        glSurfaceView.requestRender()
    }

    fun setMeme(value: MemeValue) {
        imageRenderer.setMeme(value)
        glSurfaceView.requestRender()
    }

    override fun setFilter(filter: Filter) {
        // The swap goes through post instead of running on the caller's thread, because the setter
        // may call init and onOutputSizeChanged on the new filter.
        imageRenderer.post { imageRenderer.filterChain.defaultFilter = filter }
        glSurfaceView.requestRender()

    }

    override fun setRotation(value: RotationValue) {
        imageRenderer.setRotation(value)
        glSurfaceView.requestRender()
    }

    override fun onViewportSize(width: Int, height: Int) {

    }

    override fun onDrawFrame(gl: GL10) {
        imageRenderer.drawFrame()
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        imageRenderer.apply {
            // These sizes are read later by applyGlTransform when it resizes the chain.
            viewWidth = width
            viewHeight = height
            GLES20.glViewport(0, 0, width, height)
            filterChain.apply {
                GLES20.glUseProgram(program)
                onOutputSizeChanged(width, height)
            }
        }
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        imageRenderer.initGl()
    }
}
