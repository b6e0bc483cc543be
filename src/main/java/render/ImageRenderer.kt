/*
 * Keeps the geometry and state for drawing an edited image: a vertex buffer, a texture-coordinate
 * buffer, crop, meme placement, rotation, flips, layers and a color chain. setCrop, setRotation
 * and setMeme compute coordinates at once, but the shared buffers are written only inside tasks
 * queued with post, which drainQueue runs in order under the queue's lock.
 */
package render

import android.opengl.GLES20
import com.valmenix.memegenerator.model.editor.ColorValue
import com.valmenix.memegenerator.model.editor.CropValue
import com.valmenix.memegenerator.model.editor.MemeValue
import com.valmenix.memegenerator.model.editor.RotationValue
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.LinkedList
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import layer.GlTexture
import layer.Layer
import util.Rotation
import util.TextureCoords

open class ImageRenderer {

    /**
     * Each buffer holds 8 floats (8 × 4 bytes), one x,y pair per corner, in the corner order of
     * VERTEX_COORDS.
     */
    val posBuffer: FloatBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    val texBuffer: FloatBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    var flipX = false
    var flipY = false
    var glPos: FloatArray? = null
    var glSize: FloatArray? = null
    var viewWidth = 0
    var viewHeight = 0
    var frameWidth = 0
    var frameHeight = 0

    var rotation: Rotation = Rotation.NORMAL
    val pendingTasks: LinkedList<Runnable> = LinkedList<Runnable>()
    val deferredTasks: LinkedList<Runnable> = LinkedList<Runnable>()
    val layers: ArrayList<Layer> = ArrayList()
    var backgroundTexture: GlTexture? = null
    val filterChain: ColorFilterChain = ColorFilterChain()

    var boundTexture: Int = -1

    val cropValue = CropValue()
    val memeValue = MemeValue()

    companion object {
        // Full-view quad, corners ordered bottom-left, bottom-right, top-left, top-right.
        val VERTEX_COORDS: FloatArray = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)

        // Works on copies, so glPos and glSize keep their values. For ROTATION_180, pos (-0.5,
        // -0.5) and size (0.4, 0.6) become pos (0.1, -0.1), mirrored through the center.
        fun applyGlTransform(self: ImageRenderer) {
            val rawPos = self.glPos
            val btmSize = self.glSize
            if (rawPos == null || btmSize == null) {
                // Skip transform if coordinates are not set yet
            } else {
                val pos = rawPos.copyOf()
                val size = btmSize.copyOf()

                when (self.rotation) {
                    Rotation.ROTATION_270 -> {
                        val tmY = pos[1]; pos[1] = pos[0]; pos[0] = 0f - (tmY + size[1])
                        val tmW = size[0]; size[0] = size[1]; size[1] = tmW
                    }

                    Rotation.ROTATION_180 -> {
                        pos[0] = 0f - (pos[0] + size[0])
                        pos[1] = 0f - (pos[1] + size[1])
                    }

                    Rotation.ROTATION_90 -> {
                        val tmX = pos[1]; pos[1] = 0f - (pos[0] + size[0]); pos[0] = tmX
                        val tmW = size[0]; size[0] = size[1]; size[1] = tmW
                    }

                    else -> {}
                }

                // From here size holds the far corner, so the example spans x 0.1 to 0.5 and y
                // -0.1 to 0.5.
                size[0] += pos[0]
                size[1] += pos[1]

                val coords = floatArrayOf(pos[0], pos[1], size[0], pos[1], pos[0], size[1], size[0], size[1])
                self.posBuffer.clear()
                self.posBuffer.put(coords).position(0)
            }

            val vw = self.viewWidth; val vh = self.viewHeight
            self.filterChain.onOutputSizeChanged(vw, vh)
        }

        fun drainQueue(queue: LinkedList<Runnable>) {
            // When this is pendingTasks, post from another thread waits until the queue is empty,
            // and a task posting from within run is executed in this same pass.
            synchronized(queue) {
                while (queue.isNotEmpty()) {
                    val task = queue.poll()
                    task.run()
                }
            }
        }
    }

    init {
        posBuffer.put(VERTEX_COORDS).position(0)
        texBuffer.put(TextureCoords.NO_ROTATION).position(0)
    }

    fun setCrop(value: CropValue) {
        cropValue.copy(value)
        updateTexCoords()
    }

    fun setColor(color: ColorValue) {
        filterChain.applyColor(color)
    }

    fun setMeme(meme: MemeValue) {
        memeValue.copy(meme)
        glPos = meme.glPos.copyOf()
        glSize = meme.glSize.copyOf()

        val pos = glPos!!.copyOf()
        val size = glSize!!.copyOf()
        // Rotate the meme origin to match the current rotation
        val alpha = when (rotation) {
            Rotation.ROTATION_270 -> {
                pos[0] += size[0];  glSize!!.let { s -> val t = s[0]; s[0] = s[1]; s[1] = t }
                3 * PI / 2
            }
            Rotation.ROTATION_180 -> {
                pos[0] += size[0] ; pos[1] += size[1]
                PI
            }
            Rotation.ROTATION_90 -> {
                pos[1] += size[1];  glSize!!.let{ s -> val t = s[0]; s[0] = s[1]; s[1] = t }
                PI / 2
            }
            else -> 0.0
        }

        // Rotates the chosen origin corner by alpha: for ROTATION_90, pos (0.1, 0.2) with size
        // (0.3, 0.4) moves to (0.1, 0.6), then turns to about (-0.6, 0.1), and glSize becomes
        // (0.4, 0.3).
        val alpha1 = cos(alpha) * pos[0] - sin(alpha) * pos[1]
        val alpha2 = sin(alpha) * pos[0] + cos(alpha) * pos[1]
        glPos!!.let { p -> p[0] = alpha1.toFloat(); p[1] = alpha2.toFloat() }
        // Without a bitmap the previous backgroundTexture stays; with one, a new texture covers
        // the view from (-1, -1), size 2 by 2.
        if (meme.bitmapBackGround != null) {
            val pos: FloatArray = floatArrayOf(-1.0f, -1.0f)
            val size: FloatArray = floatArrayOf(2.0f, 2.0f)
            backgroundTexture = GlTexture(meme.bitmapBackGround!!)
            backgroundTexture?.setAngle(0f)
            backgroundTexture?.setBounds(pos, size)
        }
        post { applyGlTransform(this) }
    }

    fun setRotation(value: RotationValue) {
        // Only exactly 90, 180 and 270 map to a rotation; any other value, such as 360 or -90,
        // gives NORMAL.
        val rot = when (value.rotation) {
            90  -> Rotation.ROTATION_90
            180 -> Rotation.ROTATION_180
            270 -> Rotation.ROTATION_270
            else -> Rotation.NORMAL
        }
        flipX = value.flipX
        flipY = value.flipY
        rotation = rot
        updateTexCoords()
    }

    fun updateTexCoords() {
        val pos = cropValue.glPos.copyOf()
        val size : FloatArray = cropValue.glSize.copyOf()
        // The first pair uses pos[1] + size[1], so the bottom-left vertex samples the crop's far y
        // edge; each rotation only reorders the four pairs.
        var coords = floatArrayOf(pos[0], pos[1] + size[1], pos[0] + size[0], pos[1] + size[1], pos[0], pos[1], pos[0] + size[0], pos[1])
        when (rotation) {
            Rotation.ROTATION_270  -> coords = floatArrayOf(coords[4], coords[5], coords[0], coords[1], coords[6], coords[7], coords[2], coords[3])
            Rotation.ROTATION_180 -> coords = floatArrayOf(coords[6], coords[7], coords[4], coords[5], coords[2], coords[3], coords[0], coords[1])
            Rotation.ROTATION_90 -> coords = floatArrayOf(coords[2], coords[3], coords[6], coords[7], coords[0], coords[1], coords[4], coords[5])
            else -> {}
        }

        // Mirrors within the crop, so without one 0.2 becomes 0.8.
        val mirrorX = 2 * pos[0] + size[0]
        // A crop at x 0.1 with width 0.5 gives mirrorX 0.7, so 0.1 and 0.6 swap and the flip stays
        // inside the crop.
        val mirrorY = 2 * pos[1] + size[1]
        if (flipX)
            coords = floatArrayOf(mirrorX - coords[0], coords[1], mirrorX - coords[2], coords[3], mirrorX - coords[4], coords[5], mirrorX - coords[6], coords[7])

        if (flipY)
            coords = floatArrayOf(coords[0], mirrorY - coords[1], coords[2], mirrorY - coords[3], coords[4], mirrorY - coords[5], coords[6], mirrorY - coords[7])

        // texBuffer changes only when the queue is drained.
        post {
            texBuffer.clear()
            texBuffer.put(coords).position(0)
        }
    }

    fun drawLayers() {
        for (layer in layers) {
            if (layer.texture != null && layer.visible)
                layer.texture!!.draw()
        }
    }

    fun release() {
        // Only this deletion is queued; the chain and GlTexture.textureIds are released at once,
        // and exceptions from that delete are ignored.
        post {
            GLES20.glDeleteTextures(1, intArrayOf(boundTexture), 0)
            boundTexture = -1
        }
        filterChain.destroy()
        try {
            val bgTex = GlTexture.textureIds
            if (bgTex != null) {
                GLES20.glDeleteTextures(1, intArrayOf(bgTex[0]), 0)
            }
        } catch (ignored: Exception) {}
        GlTexture.textureIds = null
        layers.clear()
    }

    /**
     * Only queues the task; nothing runs until the queue is drained.
     */
    fun post(task: Runnable) {
        synchronized(pendingTasks) {
            pendingTasks.add(task)
        }
    }
}
