package model

import android.graphics.Color

/**
 * What the drawing paints with: its colour, and its brush width as an option of the drawing
 * controls (0 thinnest to 3 thickest).
 */
class PaintSettings {
    @JvmField var color = Color.RED
    @JvmField var width = 1
}
