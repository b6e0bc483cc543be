package com.valmenix.memegenerator.mediastore.media

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import com.valmenix.memegenerator.GCApp

/**
 * A new item of the shared media store: its Uri and the values it was made with.
 */
class SharedStorageFile(val isVideo: Boolean, val uri: Uri) {
    var contentValues: ContentValues? = null

    /** Where the item's file is, for a program that writes it by its path. */
    fun filePath(): String = GCApp.instance.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
        .use { it.moveToFirst(); it.getString(0) }

    /** Has the media store read the written file again. */
    fun commit() {
        MediaScannerConnection.scanFile(GCApp.instance, arrayOf(filePath()), null, null)
    }
}
