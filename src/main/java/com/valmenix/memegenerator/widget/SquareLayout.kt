/*
 * Passes the width spec as the height spec too, so the height follows the width.
 */
package com.valmenix.memegenerator.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame as tall as it is wide.
 */
class SquareLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
