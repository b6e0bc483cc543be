/*
 * Selectable crop-ratio option. getName maps each CropType to its label string, with CROP_CUSTOM
 * using crop_free. Because the when has no else, every new CropType needs a branch here.
 */
package com.valmenix.memegenerator.model.editor

import com.valmenix.memegenerator.R

import types.CropType

class ItemCrop(val cropId: CropType) {
    var isSelected = false
    fun getName(): Int {
        return when (cropId) {
            CropType.CROP_11 -> R.string.crop_11
            CropType.CROP_32 -> R.string.crop_32
            CropType.CROP_34 -> R.string.crop_34
            CropType.CROP_169 -> R.string.crop_169
            CropType.CROP_CUSTOM -> R.string.crop_free
        }
    }
}
