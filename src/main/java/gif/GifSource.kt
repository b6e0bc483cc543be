package gif

import android.graphics.Bitmap
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder

/** The viewer's pages call a loaded GIF so. */
typealias GifLoader = GifSource

/**
 * A GIF read from its bytes: its size, its frames and how long each shows. A file that is no GIF
 * has no size and no frames.
 */
class GifSource(bytes: ByteArray) {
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

    @JvmField
    val width = if (valid) decoder.width else 0

    @JvmField
    val height = if (valid) decoder.height else 0

    @JvmField
    val frameCount = if (valid) decoder.frameCount else 0
    private val delays = IntArray(frameCount) { decoder.getDelay(it) }

    /** The frames shown each second, on average over the whole GIF. */
    @JvmField
    val frameRate = if (delays.sum() > 0) frameCount * 1000f / delays.sum() else 0f

    /** How long the frame shows, in milliseconds. */
    fun getDelay(index: Int) = delays[index]

    /** The frame as it shows, drawn over the frames before it as the GIF says. */
    @Synchronized
    fun getFrameBitmap(index: Int): Bitmap? {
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
    fun destroy() {
        decoder.clear()
    }
}
