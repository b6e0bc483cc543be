package bitmaps

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.util.concurrent.ConcurrentHashMap

/** Encoded pictures by key, decoded again on the way out. */
object BitmapStore {
    val entries = ConcurrentHashMap<String, ByteArray>()

    @JvmStatic
    fun get(key: String): Bitmap? = entries[key]?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
}
