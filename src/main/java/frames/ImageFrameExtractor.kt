/*
 * Decodes the photo through the content resolver and reports it as the only frame; a failed open
 * or decode reports none.
 */
package frames

import android.graphics.BitmapFactory
import com.valmenix.memegenerator.GCApp

/** Takes a photo as one frame. */
class ImageFrameExtractor : FrameExtractor() {
    override fun extract(input: MediaInput) {
        val uri = (input as ImageInput).uri
        extractFrames(uri, 1) { GCApp.instance.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
    }
}
