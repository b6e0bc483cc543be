package playback

/**
 * What a media view reports about its playback.
 */
interface PlayerListener {
    fun onPlayerReady(player: VideoPlayer)
    fun onPlayerStarted(player: VideoPlayer)
    fun onPlayerPaused(player: VideoPlayer)
    fun onPlayerCompletion(player: VideoPlayer)
    fun onPlayerError(player: VideoPlayer)
    fun onPlaybackProgress(progress: Int)

    /** The area that the media takes on its view: its left, top, width and height. */
    fun onSizeChanged(left: Int, top: Int, width: Int, height: Int)
}
