package render

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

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
            if (boundTexture != -1) GLES20.glDeleteTextures(1, intArrayOf(boundTexture), 0)
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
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
        drainQueue(pendingTasks)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        backgroundTexture?.draw()
        if (boundTexture != -1) filterChain.draw(boundTexture, posBuffer, texBuffer)
        drawLayers()
    }
}
