/*
 * Selectable decoration option. getIcon maps the DecorationType in rotateId to a drawable. Because
 * the when has no else, a new DecorationType value needs a branch here before this compiles.
 */
package com.valmenix.memegenerator.model.editor

import com.valmenix.memegenerator.R

import types.DecorationType

class ItemDecorationType(val rotateId: DecorationType) {
    var isSelected = false
    fun getIcon(): Int {
        return when (rotateId) {
            DecorationType.DECORATION_STICKER -> R.drawable.ic_sticker
            DecorationType.DECORATION_IMAGE -> R.drawable.ic_image
            DecorationType.DECORATION_TEXT -> R.drawable.ic_text
            DecorationType.DECORATION_DRAW -> R.drawable.ic_drawing
        }
    }
}
