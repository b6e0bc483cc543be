/*
 * Holds a crop selection as an offset pair and a size pair, which default to 0,0 and 1,1, plus an
 * optional pixel rectangle. copy duplicates another instance deeply, and isDefault looks only at
 * offset and size.
 */
package com.valmenix.memegenerator.model.editor

import android.graphics.Rect

import types.CropType

class CropValue {
    var cropId = CropType.CROP_CUSTOM

    // position offset
    var glPos = floatArrayOf(0f, 0f)

    // size
    var glSize = floatArrayOf(1f, 1f)

    // crop rect
    var cropRect: Rect? = null
    /**
     * Copies the arrays and the Rect instead of sharing them, so later edits to other leave this
     * one unchanged.
     */
    fun copy(other: CropValue) {
        cropId = other.cropId
        glPos = other.glPos.copyOf()
        glSize = other.glSize.copyOf()
        if (other.cropRect != null) {
            cropRect = Rect(other.cropRect)
        } else {
            cropRect = null
        }
    }

    /**
     * cropId and cropRect play no part here.
     */
    fun isDefault(): Boolean {
        return glPos.contentEquals(floatArrayOf(0f, 0f)) && glSize.contentEquals(floatArrayOf(1f, 1f))
    }
}
