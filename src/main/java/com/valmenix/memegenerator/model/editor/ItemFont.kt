package com.valmenix.memegenerator.model.editor

import android.net.Uri

class ItemFont(var fontPath: String) {

    /**
     * fontPath is relative to the assets folder.
     */
    fun getUri(): Uri {
        return Uri.parse("file:///android_asset/$fontPath")
    }
}
