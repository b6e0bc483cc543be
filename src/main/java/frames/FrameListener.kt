package frames

import android.graphics.Bitmap

/** What a frame extractor reports. */
interface FrameListener {
    fun onStart()

    /** Frame [index] of [size], counted from 1, as a bitmap of its own; [name] tells it from others. */
    fun onBitmapReady(bitmap: Bitmap, index: Int, size: Int, name: String)
    fun onDone()
    fun onCanceled()
}
