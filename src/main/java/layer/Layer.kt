package layer

import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import com.valmenix.memegenerator.widget.sticker.StickerView

/**
 * Something drawn over the picture: on the preview's sticker layer, placed there by its matrix and
 * shown between startTimeMs and endTimeMs of the media, and in GL when visible and given a texture.
 */
abstract class Layer {
    var texture: GlTexture? = null
    var visible = true

    /** The sticker layer that holds it, once attached. */
    var stickerView: StickerView? = null
    val view: View? get() = stickerView

    /** Where it sits on the sticker layer, from its own size (width x height at 0,0). */
    val matrix = Matrix()
    var startTimeMs = 0
    var endTimeMs = 0
    var mediaDurationMs = 1

    abstract val width: Int
    abstract val height: Int

    /** Draws it at 0,0 in its own size. */
    abstract fun draw(canvas: Canvas)

    /** Shows it while the playback position is inside its time; true when that changed. */
    fun updateTime(progress: Int): Boolean {
        val shown = progress in startTimeMs..endTimeMs
        if (shown == visible) return false
        visible = shown
        return true
    }
}
