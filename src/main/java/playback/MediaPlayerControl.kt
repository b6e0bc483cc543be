package playback

import android.widget.MediaController

/**
 * A player that playback controls drive, and that tells a listener how it plays.
 */
interface MediaPlayerControl : MediaController.MediaPlayerControl, VideoPlayer {
    fun setPlaybackListener(listener: PlayerListener)
}
