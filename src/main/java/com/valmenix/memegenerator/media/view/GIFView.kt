package com.valmenix.memegenerator.media.view

import android.content.Context
import android.util.AttributeSet
import gif.GifSource
import mediaview.ImageMediaView
import playback.VideoPlayer

/**
 * Plays a GIF's frames, each for its own delay, over and over, through the editor's renderer.
 */
class GIFView(context: Context, attrs: AttributeSet? = null) : ImageMediaView(context, attrs), VideoPlayer {
    private var gif: GifSource? = null
    private var frame = 0
    private var playing = false
    private val ticker = Runnable {
        val source = gif ?: return@Runnable
        show((frame + 1) % source.frameCount)
        scheduleNext()
    }

    /** Shows the first frame and plays from it. */
    fun setSource(source: GifSource) {
        gif = source
        show(0)
        setCropBounds(source.width, source.height)
        playerListeners.forEach { it.onPlayerReady(this) }
        start()
    }

    private fun show(index: Int) {
        val source = gif ?: return
        frame = index
        source.getFrameBitmap(index)?.let { showFrame(it) }
        playerListeners.forEach { it.onPlaybackProgress(getCurrentPosition()) }
    }

    private fun scheduleNext() {
        // Very short delays show as a tenth of a second, as browsers show them.
        postDelayed(ticker, gif!!.getDelay(frame).let { if (it < 20) 100L else it.toLong() })
    }

    fun start() {
        if (gif == null || playing) return
        playing = true
        scheduleNext()
        playerListeners.forEach { it.onPlayerStarted(this) }
    }

    override fun pause() {
        if (!playing) return
        playing = false
        removeCallbacks(ticker)
        playerListeners.forEach { it.onPlayerPaused(this) }
    }

    override fun isPlaying() = playing

    override fun getDuration() = gif?.let { source -> (0 until source.frameCount).sumOf { source.getDelay(it) } } ?: 0

    /** Where the shown frame starts, in milliseconds. */
    fun getCurrentPosition() = gif?.let { source -> (0 until frame).sumOf { source.getDelay(it) } } ?: 0

    /** Shows the frame that the position falls in. */
    override fun seekTo(position: Int) {
        val source = gif ?: return
        var start = 0
        for (i in 0 until source.frameCount) {
            start += source.getDelay(i)
            if (position < start) return show(i)
        }
        show(source.frameCount - 1)
    }

    override fun destroy() {
        pause()
        super.destroy()
    }
}
