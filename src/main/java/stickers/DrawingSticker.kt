package stickers

import android.content.Context

/**
 * A drawing put on the meme.
 */
class DrawingSticker(context: Context) : BitmapSticker(context)
