package playback

import android.content.Context
import android.view.View
import android.widget.MediaController
import app.ui.listeners.PlaybackControlClickListener
import com.valmenix.memegenerator.R

/**
 * The video page's playback bar: its button plays or pauses the player.
 */
class MediaControls(context: Context, val root: View) {
    @JvmField
    var player: MediaController.MediaPlayerControl? = null

    fun setMediaPlayer(player: MediaController.MediaPlayerControl) {
        this.player = player
        root.findViewById<View>(R.id.btn_gif_control).setOnClickListener(PlaybackControlClickListener(this, 1))
    }
}
