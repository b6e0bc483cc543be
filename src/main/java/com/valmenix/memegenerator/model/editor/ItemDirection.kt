/*
 * Selectable playback-direction option. getIcon maps each DirectionType in rotateId to a drawable,
 * and a new type needs its own branch.
 */
package com.valmenix.memegenerator.model.editor

import com.valmenix.memegenerator.R

import types.DirectionType

class ItemDirection(val rotateId: DirectionType) {
    var isSelected = false
    fun getIcon(): Int {
        return when (rotateId) {
            DirectionType.DIRECTION_LOOP -> R.drawable.ic_loop
            DirectionType.DIRECTION_REVERSE -> R.drawable.ic_reverse
            DirectionType.DIRECTION_BOOMERANG -> R.drawable.ic_boomerang
        }
    }
}
