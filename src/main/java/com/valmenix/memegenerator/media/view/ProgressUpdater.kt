package com.valmenix.memegenerator.media.view

/**
 * Tells the video view's listeners on the main thread where it plays, every [DELAY] ms while it
 * plays.
 */
class ProgressUpdater(private val view: VideoView) : Runnable {
    override fun run() {
        view.post {
            val position = view.getCurrentPosition()
            view.playerListeners.forEach { it.onPlaybackProgress(position) }
        }
        if (view.isPlaying()) view.mHandler.postDelayed(this, DELAY)
    }

    companion object {
        const val DELAY = 200L
    }
}
