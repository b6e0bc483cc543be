package frames

import android.net.Uri

/** A photo. */
class ImageInput(val uri: Uri) : MediaInput
