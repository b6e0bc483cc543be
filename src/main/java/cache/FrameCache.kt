package cache

import android.graphics.Bitmap
import bitmaps.BitmapStore

/** Where the frames of the frame set are kept, and the format they are kept in. */
object FrameCache {
    var compressFormat = Bitmap.CompressFormat.PNG
    val store = BitmapStore
}
