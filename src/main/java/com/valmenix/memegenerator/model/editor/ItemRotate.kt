/*
 * Selectable rotate or flip option. getIcon maps each RotateType in rotateId to its drawable.
 * Because the when has no else, adding a RotateType requires a branch here.
 */
package com.valmenix.memegenerator.model.editor

import com.valmenix.memegenerator.R

import types.RotateType

class ItemRotate(val rotateId: RotateType) {
    var isSelected = false
    fun getIcon(): Int {
        return when (rotateId) {
            RotateType.ROTATE_LEFT -> R.drawable.ic_rotate_left
            RotateType.ROTATE_RIGHT -> R.drawable.ic_rotate_right
            RotateType.FLIP_X -> R.drawable.ic_flip_horizontal
            RotateType.FLIP_Y -> R.drawable.ic_flip_vertical
        }
    }
}
