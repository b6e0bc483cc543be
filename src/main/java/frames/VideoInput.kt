package frames

import android.net.Uri

/** A video and the range of it to keep, in milliseconds. */
class VideoInput(val uri: Uri, val width: Int, val height: Int, val trimStart: Int, val trimEnd: Int) : MediaInput
