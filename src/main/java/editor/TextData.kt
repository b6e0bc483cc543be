package editor

import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout

/**
 * The text and style of a meme text, as the text dialog edits it.
 */
class TextData {
    @JvmField var text = ""
    @JvmField var textColor = Color.WHITE
    @JvmField var backgroundColor = Color.TRANSPARENT
    @JvmField var hasBackground = false
    @JvmField var strokeColor = Color.BLACK
    @JvmField var strokeWidth = 0f
    @JvmField var textSize = 0f
    @JvmField var typeface: Typeface? = null
    @JvmField var alignment = Layout.Alignment.ALIGN_CENTER

    /** The size of the text box, in pixels. */
    @JvmField var width = 0
    @JvmField var height = 0
}
