package com.valmenix.memegenerator.model.home

import dc.HomeIds.ToolId

/**
 * Equality is by reference, not by toolId and icon.
 */
class ItemHomeTool(val toolId: ToolId, val icon: Int)
