package gif

import android.graphics.Bitmap
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder

/**
 * Frames that show one after another, each for its own delay: a GIF read from its bytes
 * (`GifSource(bytes)`), or the editor's frame set.
 */
abstract class GifSource {
    abstract val width: Int
    abstract val height: Int
    abstract val frameCount: Int

    /** The frames shown each second, on average over all of them. */
    val frameRate: Float
        get() = (0 until frameCount).sumOf { getDelay(it) }.let { if (it > 0) frameCount * 1000f / it else 0f }

    /** How long the frame shows, in milliseconds. */
    abstract fun getDelay(index: Int): Int

    /** The frame as it shows. */
    abstract fun getFrameBitmap(index: Int): Bitmap?

    /** The frame that shows at the position (ms from the first frame's start); the last one after the end. */
    fun frameAt(position: Int): Int {
        var start = 0
        for (i in 0 until frameCount) {
            start += getDelay(i)
            if (position < start) return i
        }
        return frameCount - 1
    }

    open fun destroy() {}

    companion object {
        operator fun invoke(bytes: ByteArray): GifSource = DecodedGif(bytes)
    }
}

/** A GIF read from its bytes. A file that is no GIF has no size and no frames. */
private class DecodedGif(bytes: ByteArray) : GifSource() {
    private val decoder = StandardGifDecoder(object : GifDecoder.BitmapProvider {
        override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)
        override fun release(bitmap: Bitmap) {}
        override fun obtainByteArray(size: Int) = ByteArray(size)
        override fun release(bytes: ByteArray) {}
        override fun obtainIntArray(size: Int) = IntArray(size)
        override fun release(array: IntArray) {}
    })
    private val status = decoder.read(bytes)
    private val valid = status == GifDecoder.STATUS_OK || status == GifDecoder.STATUS_PARTIAL_DECODE

    override val width = if (valid) decoder.width else 0
    override val height = if (valid) decoder.height else 0
    override val frameCount = if (valid) decoder.frameCount else 0
    private val delays = IntArray(frameCount) { decoder.getDelay(it) }

    override fun getDelay(index: Int) = delays[index]

    /** Drawn over the frames before it as the GIF says. */
    @Synchronized
    override fun getFrameBitmap(index: Int): Bitmap? {
        // Frames are decoded in order, so going back starts again from the first.
        if (index <= decoder.currentFrameIndex) decoder.resetFrameIndex()
        var frame: Bitmap? = null
        while (decoder.currentFrameIndex < index) {
            decoder.advance()
            frame = decoder.nextFrame
        }
        return frame
    }

    @Synchronized
    override fun destroy() {
        decoder.clear()
    }
}
