package com.valmenix.memegenerator.model.editor

/**
 * A meme background pattern: an image in the app's assets, tiled.
 */
class ItemPattern(assetPath: String) : ItemAssert(assetPath) {
    var isSelected = false
}
