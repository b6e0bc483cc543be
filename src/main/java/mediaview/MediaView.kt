package mediaview

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.valmenix.memegenerator.model.editor.RotationValue
import playback.PlayerListener

/**
 * The preview's view of the media being edited. Each kind of media has its own subclass.
 */
abstract class MediaView(context: Context) : FrameLayout(context) {

    val playerListeners = ArrayList<PlayerListener>()

    fun setPlayerListener(listener: PlayerListener) {
        if (!playerListeners.contains(listener)) playerListeners.add(listener)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The media fills the whole view.
        playerListeners.forEach { it.onSizeChanged(0, 0, w, h) }
    }

    abstract fun setSource(bitmap: Bitmap)

    abstract fun setRotation(value: RotationValue)

    open fun isPlaying(): Boolean = false

    open fun pause() {}

    open fun seekTo(position: Int) {}

    open fun onResume() {}

    open fun onStop() {}

    open fun destroy() {
        playerListeners.clear()
    }
}
