/*
 * Chains its child filters through offscreen textures. onOutputSizeChanged makes one framebuffer
 * with a texture for each child but the last. draw then renders child i into buffer i and hands
 * that texture to child i+1, and the last child draws onto whatever target was bound. onInit and
 * destroy pass through to every child, while reset frees only the buffers until the next size
 * change.
 */
package filter

import android.opengl.GLES20
import java.nio.FloatBuffer

/**
 * Filters drawn one after another: each draws into a texture that the next one reads, and the
 * last draws onto the current target.
 */
open class FilterGroup : Filter() {
    /**
     * Order is draw order; the buffers are sized from this count at the next onOutputSizeChanged.
     */
    val filters = ArrayList<Filter>()
    private var frameBuffers: IntArray? = null
    private var frameTextures: IntArray? = null

    fun addFilter(filter: Filter) {
        filters.add(filter)
    }

    override fun onInit() {
        filters.forEach { it.init() }
    }

    /** Drops the intermediate textures; they are made again at the next output size. */
    open fun reset() {
        destroyFrameBuffers()
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        destroyFrameBuffers()
        filters.forEach { it.onOutputSizeChanged(width, height) }
        // E.g. three filters need two framebuffer-texture pairs; one filter needs none.
        val count = filters.size - 1
        if (count <= 0 || width <= 0 || height <= 0) return
        val buffers = IntArray(count)
        val textures = IntArray(count)
        GLES20.glGenFramebuffers(count, buffers, 0)
        GLES20.glGenTextures(count, textures, 0)
        for (i in 0 until count) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i])
            // Null data only allocates width × height RGBA storage for a pass to draw into.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, buffers[i])
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textures[i], 0)
        }
        // Leaves the default target bound so later drawing is not captured.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        frameBuffers = buffers
        frameTextures = textures
    }

    override fun draw(textureId: Int, cube: FloatBuffer, texture: FloatBuffer) {
        val buffers = frameBuffers
        val textures = frameTextures
        if (buffers == null || textures == null) {
            // Without buffers, as with one filter or before a size is set, only the last filter
            // draws, straight from the source texture.
            filters.lastOrNull()?.draw(textureId, cube, texture)
            return
        }
        var input = textureId
        filters.forEachIndexed { i, filter ->
            val last = i == filters.size - 1
            if (!last) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, buffers[i])
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            }
            // Only the first pass places the picture; the later ones copy the whole target.
            if (i == 0) filter.draw(input, cube, texture) else filter.draw(input, FULL_CUBE, FLIPLESS_COORDS)
            if (!last) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                // The next pass reads what this one drew.
                input = textures[i]
            }
        }
    }

    override fun destroy() {
        destroyFrameBuffers()
        filters.forEach { it.destroy() }
        super.destroy()
    }

    private fun destroyFrameBuffers() {
        frameTextures?.let { GLES20.glDeleteTextures(it.size, it, 0) }
        frameBuffers?.let { GLES20.glDeleteFramebuffers(it.size, it, 0) }
        frameTextures = null
        frameBuffers = null
    }

    companion object {
        private fun buffer(values: FloatArray): FloatBuffer =
            java.nio.ByteBuffer.allocateDirect(values.size * 4).order(java.nio.ByteOrder.nativeOrder())
                .asFloatBuffer().apply { put(values).position(0) }

        /**
         * A quad over the whole clip space, x and y from -1 to 1, with texture coordinates in the
         * same corner order and no flip.
         */
        private val FULL_CUBE = buffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
        private val FLIPLESS_COORDS = buffer(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))
    }
}
