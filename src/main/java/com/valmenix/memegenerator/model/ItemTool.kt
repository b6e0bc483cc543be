package com.valmenix.memegenerator.model

import types.ToolId

/**
 * A tool of the editor's strip: the panel it opens, its icon and title, and how far its icon is
 * turned.
 */
class ItemTool(val id: ToolId, val fragmentId: Int, val iconId: Int, val title: Int, val rotation: Int = 0)
