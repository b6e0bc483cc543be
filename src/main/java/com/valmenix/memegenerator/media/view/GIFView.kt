package com.valmenix.memegenerator.media.view

import android.content.Context
import android.util.AttributeSet
import frames.FrameSelection
import gif.GifSource
import mediaview.ImageMediaView
import playback.VideoPlayer

/**
 * Plays a GIF's frames, each for its own delay, over and over, through the editor's renderer: those
 * of its trim that are selected, in their order, backwards or there and back as asked, at a rate.
 */
class GIFView(context: Context, attrs: AttributeSet? = null) : ImageMediaView(context, attrs), VideoPlayer {
    private var gif: GifSource? = null
    private var step = 0
    private var playing = false
    private var trimStart = 0
    private var trimEnd = Int.MAX_VALUE
    private var rate = 1f
    private var reverse = false
    private var boomerang = false
    private val ticker = Runnable {
        val order = order()
        if (order.isNotEmpty()) show((step + 1) % order.size)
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

    /** The frames that play, by index, in the order they play. */
    private fun order(): List<Int> {
        val source = gif ?: return emptyList()
        val frames = (trimStart..minOf(trimEnd, source.frameCount - 1))
            .filter { (source as? FrameSelection)?.frames?.get(it)?.selected != false }
        return FrameSelection.inPlayOrder(frames, reverse, boomerang)
    }

    /** Shows the frame at the step of the order. */
    private fun show(step: Int) {
        val source = gif ?: return
        this.step = step
        order().getOrNull(step)?.let { index -> source.getFrameBitmap(index)?.let { showFrame(it) } }
        playerListeners.forEach { it.onPlaybackProgress(getCurrentPosition()) }
    }

    private fun delay(index: Int): Int = gif!!.getDelay(index)

    private fun scheduleNext() {
        // Very short delays show as a tenth of a second, as browsers show them.
        val delay = order().getOrNull(step)?.let { delay(it) }?.let { if (it < 20) 100 else it } ?: 100
        postDelayed(ticker, (delay / rate).toLong())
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

    override fun getDuration() = order().sumOf { delay(it) }

    /** Where the shown frame starts in the order, in milliseconds. */
    override fun getCurrentPosition() = order().take(step).sumOf { delay(it) }

    /** Shows the frame of the order that the position falls in. */
    override fun seekTo(position: Int) {
        var start = 0
        val order = order()
        for ((i, index) in order.withIndex()) {
            start += delay(index)
            if (position < start) return show(i)
        }
        show((order.size - 1).coerceAtLeast(0))
    }

    /** Plays the frames from start to end, from start. */
    override fun setTrim(start: Int, end: Int) {
        trimStart = start
        trimEnd = end
        show(0)
    }

    override fun setRate(speed: Float) {
        rate = speed
    }

    override fun setReverse(reverse: Boolean) {
        this.reverse = reverse
    }

    override fun setBoomerang(enabled: Boolean) {
        boomerang = enabled
    }

    override fun destroy() {
        pause()
        super.destroy()
    }
}
