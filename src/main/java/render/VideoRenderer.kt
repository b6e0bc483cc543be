/*
 * Plays a MediaPlayer's video through the same filter chain as a photo. The player decodes into a
 * SurfaceTexture backed by an external texture. Each onDrawFrame copies the newest frame through a
 * small shader into a framebuffer-backed 2D texture, then draws that texture as boundTexture.
 * attachPlayer must come before onSurfaceCreated for the player to get the surface, and each new
 * GL context makes new textures, a new framebuffer, program and SurfaceTexture.
 */
package render

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.view.Surface
import com.valmenix.memegenerator.model.editor.ColorValue
import filter.Filter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import util.TextureCoords

/**
 * Draws the playing video as the photo is drawn: each of its frames comes to an external texture,
 * is copied upright to a plain one, and goes through the colour filters at the crop, rotation and
 * meme place, over the meme background and under the layers.
 */
class VideoRenderer : ImageRenderer(), GLSurfaceView.Renderer {
    private var player: MediaPlayer? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var externalTexture = 0
    private var frameBuffer = 0
    private var copyProgram = 0
    /**
     * The 4x4 texture-coordinate matrix that the SurfaceTexture gives for the latest frame.
     */
    private val transform = FloatArray(16)

    /** The player gets the renderer's surface once GL has made it. */
    fun attachPlayer(player: MediaPlayer) {
        this.player = player
    }

    fun applyColorValue(value: ColorValue) = setColor(value)

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        filterChain.init()
        // Two textures: one the video is decoded into, and the 2D one that the copy writes to.
        val ids = IntArray(2)
        GLES20.glGenTextures(2, ids, 0)
        externalTexture = ids[0]
        boundTexture = ids[1]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, externalTexture)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // The ids array is reused for the framebuffer's name.
        GLES20.glGenFramebuffers(1, ids, 0)
        frameBuffer = ids[0]
        // Zero sizes make the first copyFrame in this context allocate the 2D texture's storage.
        frameWidth = 0
        frameHeight = 0
        copyProgram = Filter.linkProgram(COPY_VERTEX, COPY_FRAGMENT)
        // A SurfaceTexture from an earlier context is released before the new one is made.
        surfaceTexture?.release()
        // Only a player attached by now is handed the new surface.
        surfaceTexture = SurfaceTexture(externalTexture).also { player?.setSurface(Surface(it)) }
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        // Kept so that copyFrame can restore the screen's viewport after drawing at the video's
        // size.
        viewWidth = width
        viewHeight = height
        GLES20.glViewport(0, 0, width, height)
        GLES20.glUseProgram(filterChain.program)
        filterChain.onOutputSizeChanged(width, height)
    }

    override fun onDrawFrame(gl: GL10) {
        drainQueue(pendingTasks)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        backgroundTexture?.draw()
        val player = player
        // Until the player knows its video size, only the background and layers are drawn.
        if (player != null && player.videoWidth > 0 && player.videoHeight > 0) {
            copyFrame(player.videoWidth, player.videoHeight)
            filterChain.draw(boundTexture, posBuffer, texBuffer)
        }
        drawLayers()
    }

    /** Copies the newest frame to the plain texture, its top row first as a photo's is. */
    private fun copyFrame(width: Int, height: Int) {
        val texture = surfaceTexture ?: return
        // Latches the newest decoded frame into the external texture. It must be called on the GL
        // thread.
        texture.updateTexImage()
        texture.getTransformMatrix(transform)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer)
        // The 2D texture is sized again whenever the video's size changes, for example from 0 by 0
        // to 1280 by 720 at the first frame.
        if (width != frameWidth || height != frameHeight) {
            frameWidth = width
            frameHeight = height
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, boundTexture)
            // Null data allocates the storage without filling it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, boundTexture, 0)
        }
        // The viewport matches the video so the quad fills the whole texture. It is set back to
        // the view's size at the end.
        GLES20.glViewport(0, 0, width, height)
        GLES20.glUseProgram(copyProgram)
        val position = GLES20.glGetAttribLocation(copyProgram, "position")
        val coordinate = GLES20.glGetAttribLocation(copyProgram, "inputTextureCoordinate")
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, FULL_QUAD)
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, UPRIGHT)
        GLES20.glEnableVertexAttribArray(coordinate)
        // The shader multiplies each upright coordinate by this matrix to map it into the external
        // texture, as the SurfaceTexture requires.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(copyProgram, "transform"), 1, false, transform, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, externalTexture)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(coordinate)
        // Drawing goes back to the screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glViewport(0, 0, viewWidth, viewHeight)
    }

    fun destroy() {
        // The SurfaceTexture is released before the shared renderer state.
        surfaceTexture?.release()
        surfaceTexture = null
        release()
    }

    companion object {
        private fun buffer(values: FloatArray): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(values).position(0) }

        private val FULL_QUAD = buffer(VERTEX_COORDS)
        private val UPRIGHT = buffer(TextureCoords.NO_ROTATION)

        private const val COPY_VERTEX = """
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
uniform mat4 transform;
varying vec2 textureCoordinate;
void main() {
    gl_Position = position;
    textureCoordinate = (transform * inputTextureCoordinate).xy;
}"""
        /**
         * Sampling an external texture needs the OES image-external extension and its
         * samplerExternalOES type.
         */
        private const val COPY_FRAGMENT = """#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 textureCoordinate;
uniform samplerExternalOES inputImageTexture;
void main() {
    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
}"""
    }
}
