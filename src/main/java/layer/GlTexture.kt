/*
 * Draws a bitmap as a textured quad in GL. Callers set its bounds and angle, then call draw, which
 * uploads the bitmap at its first call and turns the corners about the quad's centre. Every
 * instance shares one Filter, made at the first draw of any of them, and adds its texture id to
 * the shared textureIds.
 */
package layer

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import filter.Filter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.cos
import kotlin.math.sin

/**
 * A bitmap drawn as a quad at given GL bounds (lower-left corner and size, in -1..1 clip space),
 * turned by an angle in degrees about its centre. The GL texture is made at the first draw.
 */
class GlTexture(private val bitmap: Bitmap) {
    private var angle = 0f
    /**
     * The defaults, lower-left corner at -1,-1 and size 2 by 2, cover all of clip space.
     */
    private var pos = floatArrayOf(-1f, -1f)
    private var size = floatArrayOf(2f, 2f)
    private var textureId = -1
    private val cube: FloatBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    private val coords: FloatBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        .apply { put(util.TextureCoords.NO_ROTATION).position(0) }

    fun setAngle(degrees: Float) {
        angle = degrees
    }

    fun setBounds(pos: FloatArray, size: FloatArray) {
        // Copied so that later writes to the caller's arrays do not move the quad.
        this.pos = pos.copyOf()
        this.size = size.copyOf()
    }

    fun draw() {
        // -1 means the texture is not made yet.
        if (textureId == -1) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            textureId = ids[0]
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            textureIds = (textureIds ?: IntArray(0)) + textureId
        }
        val cx = pos[0] + size[0] / 2
        val cy = pos[1] + size[1] / 2
        val rad = Math.toRadians(angle.toDouble())
        val c = cos(rad).toFloat()
        val s = sin(rad).toFloat()
        val corners = floatArrayOf(pos[0], pos[1], pos[0] + size[0], pos[1], pos[0], pos[1] + size[1],
            pos[0] + size[0], pos[1] + size[1])
        // Turns each corner about the centre: at 90 degrees c is 0 and s is 1, so a corner 1 to
        // the right of the centre moves to 1 above it.
        for (i in 0 until 4) {
            val x = corners[2 * i] - cx
            val y = corners[2 * i + 1] - cy
            corners[2 * i] = cx + x * c - y * s
            corners[2 * i + 1] = cy + x * s + y * c
        }
        cube.clear()
        cube.put(corners).position(0)
        val filter = drawer ?: Filter().also { it.init(); drawer = it }
        // Blending by source alpha lets the bitmap's clear parts show what was drawn before.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        filter.draw(textureId, cube, coords)
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    companion object {
        /** The GL textures that the textures made so far hold. */
        var textureIds: IntArray? = null
        private var drawer: Filter? = null
    }
}
