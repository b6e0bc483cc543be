/*
 * Selectable layout option flagging a top area, a bottom area and padding.
 */
package com.valmenix.memegenerator.model.editor

import types.LayoutType

class ItemLayout(val layoutId: LayoutType, val hasTop: Boolean, val hasBottom: Boolean, val hasPadding: Boolean) {
    var isSelected = false

}
