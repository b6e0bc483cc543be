package com.valmenix.memegenerator.mediastore.media

import android.content.ContentValues
import android.net.Uri

/**
 * A new item of the shared media store: its Uri and the values it was made with.
 */
class SharedStorageFile(val isVideo: Boolean, val uri: Uri) {
    var contentValues: ContentValues? = null
}
