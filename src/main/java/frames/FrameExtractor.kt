package frames

import android.graphics.Bitmap
import android.net.Uri
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Takes the frames of one input in order and hands each to the listener, resized to the target
 * size when asked, until it is cancelled.
 */
abstract class FrameExtractor {
    var listener: FrameListener? = null
    val cancelled = AtomicBoolean(false)
    var resize = false
    var targetWidth = 0
    var targetHeight = 0

    /** For a video, the frames taken each second. */
    var quality = 15

    abstract fun extract(input: MediaInput)

    protected fun extractFrames(source: Uri, count: Int, frameAt: (Int) -> Bitmap?) {
        val listener = listener ?: return
        listener.onStart()
        val stamp = System.nanoTime()
        for (i in 0 until count) {
            if (cancelled.get()) return listener.onCanceled()
            val frame = frameAt(i) ?: continue
            val bitmap = if (resize) Bitmap.createScaledBitmap(frame, targetWidth, targetHeight, true) else frame
            listener.onBitmapReady(bitmap, i + 1, count, "$source@$stamp#$i")
        }
        listener.onDone()
    }
}
