package com.valmenix.memegenerator.media.view

import android.content.Context
import android.util.AttributeSet
import gif.GifSource
import mediaview.ImageMediaView
import playback.VideoPlayer

/**
 * Plays a GIF's frames, or those of its trim, each for its own delay, over and over, through the
 * editor's renderer.
 */
class GIFView(context: Context, attrs: AttributeSet? = null) : ImageMediaView(context, attrs), VideoPlayer {
    private var gif: GifSource? = null
    private var frame = 0
    private var playing = false
    private var trimStart = 0
    private var trimEnd = Int.MAX_VALUE
    private val ticker = Runnable {
        val source = gif ?: return@Runnable
        show(if (frame >= trimEnd.coerceAtMost(source.frameCount - 1)) trimStart else frame + 1)
        scheduleNext()
    }

    /** Shows the first frame and plays all frames from it. */
    override fun setSource(source: GifSource) {
        gif = source
        trimStart = 0
        trimEnd = Int.MAX_VALUE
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

    override fun start() {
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
    override fun getCurrentPosition() = gif?.let { source -> (0 until frame).sumOf { source.getDelay(it) } } ?: 0

    /** Shows the frame that the position falls in. */
    override fun seekTo(position: Int) {
        gif?.let { show(it.frameAt(position)) }
    }

    /** Plays the frames from start to end, from start. */
    override fun setTrim(start: Int, end: Int) {
        trimStart = start
        trimEnd = end
        show(start)
    }

    override fun destroy() {
        pause()
        super.destroy()
    }
}
