package com.daasuu.bl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for the BubbleLayout library, which no registry serves: a plain frame for the views it
 * holds, without the speech-bubble outline.
 */
class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
