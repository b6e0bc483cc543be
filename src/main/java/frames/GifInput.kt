package frames

import android.net.Uri
import gif.GifSource

/** A GIF, read already, and where it is. */
class GifInput(val uri: Uri, val gif: GifSource) : MediaInput
