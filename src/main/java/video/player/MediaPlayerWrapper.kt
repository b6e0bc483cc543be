package video.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface

/**
 * The video view's player, which plays a range of the video: a position read at or past the
 * range's end ends playing as the video's end does, and starting again starts at the range's start.
 */
class MediaPlayerWrapper : MediaPlayer() {
    private var rangeStart = 0L
    private var rangeEnd = Long.MAX_VALUE
    private var completionListener: OnCompletionListener? = null
    private var surface: Surface? = null

    /** Reads the video at the Uri, shown on the surface it had before. */
    fun loadSource(context: Context, uri: Uri) {
        setDataSource(context, uri)
        surface?.let { super.setSurface(it) }
    }

    fun totalDuration(): Long = duration.toLong()

    fun setPlayRange(start: Long, end: Long) {
        rangeStart = start
        rangeEnd = end
    }

    override fun setOnCompletionListener(listener: OnCompletionListener?) {
        completionListener = listener
        super.setOnCompletionListener(listener)
    }

    override fun setSurface(surface: Surface?) {
        this.surface = surface
        super.setSurface(surface)
    }

    override fun start() {
        val position = super.getCurrentPosition()
        if (position < rangeStart || position >= rangeEnd) seekTo(rangeStart.toInt())
        super.start()
    }

    override fun getCurrentPosition(): Int {
        val position = super.getCurrentPosition()
        if (isPlaying && position >= rangeEnd) completionListener?.onCompletion(this)
        return position
    }
}
