package com.valmenix.memegenerator.model.home

import dc.HomeIds.FeatureId

/**
 * Not a data class, so equality compares references.
 */
class ItemHomeFeature(val toolId: FeatureId, val text: String, val icon: Int, val background: Int)
