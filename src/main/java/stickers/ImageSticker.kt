package stickers

import android.content.Context

/**
 * A sticker or photo put on the meme.
 */
class ImageSticker(context: Context) : BitmapSticker(context)
