/*
 * Holds one meme's editing state: layout, scale, offsets, background and a GL rectangle that
 * defaults to covering -1 to 1 on both axes.
 */
package com.valmenix.memegenerator.model.editor

import android.content.Context
import android.graphics.Bitmap
import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.R
import types.LayoutType

class MemeValue {

    var offsetX = 0
    var offsetY = 0
    var layoutId = LayoutType.NONE
    var scaleX = 100
    var scaleY = 100
    var background:Any
    var bitmapBackGround: Bitmap? = null
    var glPos = floatArrayOf(-1f, -1f)
    var glSize = floatArrayOf(2f, 2f)

    init {
        val context: Context = GCApp.instance
        // GCApp.instance must be set before any MemeValue is built; background starts as a
        // resolved color Int.
        background = context.resources.getColor(R.color.meme_bg_color_default, context.theme)
    }

    fun copy(other: MemeValue) {
        layoutId = other.layoutId
        scaleX = other.scaleX
        scaleY = other.scaleY
        offsetX = other.offsetX
        offsetY = other.offsetY
        background = other.background
        // The arrays are copied rather than shared, so editing one value's rectangle leaves the
        // other alone.
        glPos = other.glPos.copyOf()
        glSize = other.glSize.copyOf()
    }

    fun hasPadding(): Boolean {
        return layoutId == LayoutType.TOP_BOTTOM_PADDING || layoutId == LayoutType.TOP_PADDING || layoutId == LayoutType.BOTTOM_PADDING
    }

    /**
     * True only when the GL rectangle is at its default; layout, scale, offsets and background are
     * ignored.
     */
    val isDefault: Boolean
        get() = (glPos.contentEquals(floatArrayOf(-1f, -1f))
                && glSize.contentEquals(floatArrayOf(2f, 2f)))

    override fun toString(): String {
        return ("scaleX = " + scaleX + ", scaleY = " + scaleY + ", offsetX = " + offsetX + ", offsetY = " + offsetY
                + ", background = " + background)
    }

}
