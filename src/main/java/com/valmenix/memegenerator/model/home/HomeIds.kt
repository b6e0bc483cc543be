package com.valmenix.memegenerator.model.home

/**
 * What each home tile opens: a feature is a kind of meme, a tool a screen of its own.
 */
object HomeIds {
    enum class FeatureId { PHOTO, VIDEO, GIF }

    enum class ToolId { STUDIO }
}
