package overlay

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.valmenix.memegenerator.R
import mediaview.MediaView
import playback.VideoPlayer

/**
 * The playback bar over the preview (play button and progress bar), kept in step with what
 * plays: the media view, or its player once that is ready. The button plays or pauses it; the bar
 * shows where it plays.
 */
class OverlayController(val activity: Activity, val container: View) {

    /** The settings of the bar that the preview shares. */
    class Config

    var mediaControl: Any? = null

    /** Whether the bar shows. */
    var controlsVisible: Boolean
        get() = container.visibility == View.VISIBLE
        set(value) {
            container.visibility = if (value) View.VISIBLE else View.GONE
        }
    private var playing = false
    private val playButton: ImageView = container.findViewById(R.id.btn_gif_control)
    private val progressBar: SeekBar = container.findViewById(R.id.sb_progress)

    init {
        playButton.setOnClickListener {
            (mediaControl as? MediaView)?.apply { if (isPlaying()) pause() else start() }
        }
    }

    fun syncWithPlayer(control: Any) {
        mediaControl = control
        updatePlayState((control as? MediaView)?.isPlaying() ?: playing)
        updateProgress()
    }

    fun updatePlayState(isPlaying: Boolean) {
        playing = isPlaying
        playButton.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
    }

    fun updateProgress() {
        val player = mediaControl as? VideoPlayer
        progressBar.max = (player?.getDuration() ?: 0).coerceAtLeast(0)
        progressBar.progress = player?.getCurrentPosition() ?: 0
    }
}
