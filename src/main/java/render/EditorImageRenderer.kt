/*
 * Keeps the picture being edited and its GL texture. setSource records the size at once and queues
 * the upload, and drawFrame runs that upload before it draws. initGl must follow each new GL
 * context, since it drops the old texture id and uploads again. renderOffscreen runs the same
 * steps on a pbuffer of the picture's size and reads the result back into a bitmap.
 */
package render

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.opengl.GLUtils
import com.valmenix.memegenerator.model.editor.ColorValue
import filter.Filter
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The preview's drawing on the GL thread: the meme background, then the source picture through the
 * colour filters at the current crop, rotation and meme bounds, then the layers.
 */
class EditorImageRenderer : ImageRenderer() {

    /** The picture being edited; its texture is made on the GL thread. */
    var source: Bitmap? = null
        private set

    fun setSource(bitmap: Bitmap) {
        source = bitmap
        frameWidth = bitmap.width
        frameHeight = bitmap.height
        post {
            // Runs on the GL thread, where the previous source's texture is deleted before its
            // replacement is made.
            if (boundTexture != -1) GLES20.glDeleteTextures(1, intArrayOf(boundTexture), 0)
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            // Set only after the upload, so drawFrame draws no picture until the upload has run.
            boundTexture = ids[0]
        }
    }

    fun initGl() {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        filterChain.init()
        // A new GL context holds none of the old textures.
        boundTexture = -1
        source?.let { setSource(it) }
    }

    fun drawFrame() {
        // Queued work, such as a texture upload from setSource, runs first so that this frame uses
        // it.
        drainQueue(pendingTasks)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        backgroundTexture?.draw()
        // No picture is drawn until a texture is uploaded, but the background and layers still
        // are.
        if (boundTexture != -1) filterChain.draw(boundTexture, posBuffer, texBuffer)
        drawLayers()
    }

    companion object {
        /**
         * The picture through the colour values and the filter, drawn by GL on a surface of the
         * picture's size off the screen.
         */
        fun renderOffscreen(picture: Bitmap, color: ColorValue, filter: Filter): Bitmap {
            val width = picture.width
            val height = picture.height
            val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            EGL14.eglInitialize(display, IntArray(2), 0, IntArray(2), 1)
            val configs = arrayOfNulls<EGLConfig>(1)
            // Asks for an 8-bit RGBA, ES 2 config that can draw to a pbuffer.
            EGL14.eglChooseConfig(display, intArrayOf(EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE), 0, configs, 0, 1, IntArray(1), 0)
            val context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
            val surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                intArrayOf(EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE), 0)
            // The context must be current before any of the GL calls below.
            EGL14.eglMakeCurrent(display, surface, surface, context)
            try {
                val renderer = EditorImageRenderer()
                renderer.initGl()
                // The upload this queues runs at drawFrame's drainQueue.
                renderer.setSource(picture)
                GLES20.glViewport(0, 0, width, height)
                // The filters get the pbuffer's size as their output size.
                renderer.filterChain.onOutputSizeChanged(width, height)
                renderer.setColor(color)
                renderer.filterChain.defaultFilter = filter
                renderer.drawFrame()
                // Four bytes per pixel, so a 100 by 50 picture takes 20000 bytes.
                val pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels)
                renderer.release()
                // Runs whatever release queued while the context is still current.
                drainQueue(renderer.pendingTasks)
                val drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { copyPixelsFromBuffer(pixels) }
                // GL's rows run from the bottom up.
                return Bitmap.createBitmap(drawn, 0, 0, width, height, Matrix().apply { postScale(1f, -1f) }, false)
            } finally {
                // Runs even if drawing throws, so the surface and context are always destroyed.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroySurface(display, surface)
                EGL14.eglDestroyContext(display, context)
            }
        }
    }
}
