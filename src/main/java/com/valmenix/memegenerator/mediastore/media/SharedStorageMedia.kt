/*
 * Describes one shared-storage media item: its type, nullable URI and date are fixed at
 * construction, while duration, size, ratio and rotation are set afterwards.
 */
package com.valmenix.memegenerator.mediastore.media

import android.net.Uri
import media.MediaType

class SharedStorageMedia constructor(
    val mediaType: MediaType,
    val uri: Uri?,
    val date: Long,
) {
    var duration: Long = 0
    /**
     * Index 0 holds width and index 1 holds height; setSize changes them in place because the
     * array itself cannot be reassigned from outside.
     */
    var size = IntArray(2)
        private set

    var ratio: Float = 1f
    var rotation: Int = 0

    fun setSize(width: Int, height: Int) {
        size[0] = width
        size[1] = height
    }
}
