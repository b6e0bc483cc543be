package com.valmenix.memegenerator.model.editor

import android.net.Uri

open class ItemAssert(private var assetPath: String) {
    fun getAssetPath(): String {
        return assetPath
    }

    fun setAssetPath(assetPath: String) {
        this.assetPath = assetPath
    }

    /**
     * The path is relative to the app's assets folder.
     */
    fun getUri(): Uri {
        return Uri.parse("file:///android_asset/$assetPath")
    }
}
