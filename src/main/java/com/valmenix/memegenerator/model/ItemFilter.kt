package com.valmenix.memegenerator.model

import types.FilterEffect

/** A filter effect in the filter panel's list. */
class ItemFilter(val id: FilterEffect.FilterType?) {
    var isSelected = false
}
