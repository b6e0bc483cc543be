package frames

import android.graphics.Bitmap
import bitmaps.BitmapStore
import gif.GifSource
import kotlin.math.roundToInt

/**
 * The frames that a GIF meme is made of, in order, with the range of them that the trim keeps and
 * how they play. Their pictures are in the frame cache; each shows for the same time. The export
 * works on it.
 */
class FrameSelection(override val width: Int, override val height: Int) : GifSource(), MediaInput {
    val frames = ArrayList<Frame>()

    /** The frames a second that the frames were taken at. */
    var quality = 0f
    /** How the frames play: at a rate, backwards, there and back. */
    var speed = 1f
    var reverse = false
    var boomerang = false
    var startIndex = 0
    var endIndex = 0

    /** The selected frames within the range, as refresh last found them. */
    var selected: List<Frame> = emptyList()
        private set

    override val frameCount: Int
        get() = frames.size

    override fun getDelay(index: Int) = if (quality > 0) (1000 / quality).roundToInt() else DEFAULT_DELAY

    override fun getFrameBitmap(index: Int): Bitmap? = BitmapStore.get(frames[index].key)

    /** How long all the frames show, in milliseconds. */
    fun duration() = frameCount * getDelay(0)

    /** Selects the frames from start to end, and only those, and keeps that range. */
    fun selectRange(start: Int, end: Int) {
        frames.forEachIndexed { i, frame -> frame.selected = i in start..end }
        setRange(start, end)
    }

    fun setRange(start: Int, end: Int) {
        startIndex = start
        endIndex = end
        refresh()
    }

    /** The selected frames in the order they play: backwards, or there and back, as set. */
    fun playOrder(): List<Frame> = inPlayOrder(selected, reverse, boomerang)

    fun refresh() {
        frames.forEachIndexed { i, frame -> frame.trimmed = i !in startIndex..endIndex }
        selected = frames.filter { it.selected && !it.trimmed }
    }

    companion object {
        const val DEFAULT_DELAY = 100

        /** The items backwards, or there and back without repeating either end, or as they are. */
        fun <T> inPlayOrder(items: List<T>, reverse: Boolean, boomerang: Boolean): List<T> {
            val forward = if (reverse) items.reversed() else items
            return if (boomerang && forward.size > 2) forward + forward.subList(1, forward.size - 1).reversed() else forward
        }

        /** The frame set being edited, which frames from the gallery are added to. */
        @JvmStatic
        var current: FrameSelection? = null
    }
}
