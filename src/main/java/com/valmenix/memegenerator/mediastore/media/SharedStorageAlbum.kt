/*
 * Describes one shared-storage album: query URI, media type, bucket id, optional name, cover URI
 * and item count.
 */
package com.valmenix.memegenerator.mediastore.media

import android.net.Uri
import media.MediaType

data class SharedStorageAlbum constructor(
    val queryUri: Uri,
    val mediaType: MediaType,
    val bucketId: Long,
    val albumName: String?,
    val coverUri: Uri,
    val albumLength: Int,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var selected = false
}
