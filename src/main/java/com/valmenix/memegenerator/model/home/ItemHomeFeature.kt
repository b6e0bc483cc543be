/*
 * Read-only entry pairing a feature id with its text, icon and background values.
 */
package com.valmenix.memegenerator.model.home

import com.valmenix.memegenerator.model.home.HomeIds.FeatureId

class ItemHomeFeature(val toolId: FeatureId, val text: String, val icon: Int, val background: Int)
