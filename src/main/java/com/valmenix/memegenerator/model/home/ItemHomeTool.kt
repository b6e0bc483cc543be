/*
 * Read-only entry pairing a tool id with an icon value.
 */
package com.valmenix.memegenerator.model.home

import com.valmenix.memegenerator.model.home.HomeIds.ToolId

class ItemHomeTool(val toolId: ToolId, val icon: Int)
