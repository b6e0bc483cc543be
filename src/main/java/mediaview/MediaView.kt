package mediaview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.valmenix.memegenerator.model.editor.ColorValue
import com.valmenix.memegenerator.model.editor.CropValue
import com.valmenix.memegenerator.model.editor.ExportParam
import com.valmenix.memegenerator.model.editor.MemeValue
import com.valmenix.memegenerator.model.editor.RotationValue
import filter.Filter
import gif.GifSource
import playback.PlayerListener

/**
 * The preview's view of the media being edited. Each kind of media has its own subclass. The
 * media is shown as large as the view allows at the shape of its (cropped) bounds, centred.
 */
abstract class MediaView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val playerListeners = ArrayList<PlayerListener>()

    protected var mediaWidth = 0
    protected var mediaHeight = 0
    private var shownWidth = 0
    private var shownHeight = 0

    /** Whether the media is shown a quarter or three quarters turned, which swaps its shape. */
    protected var turned = false
        set(value) {
            field = value
            updateMediaLayout()
        }

    fun setPlayerListener(listener: PlayerListener) {
        if (!playerListeners.contains(listener)) playerListeners.add(listener)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Layout requests made during the layout pass are dropped, so the new layout waits for its end.
        post { updateMediaLayout() }
    }

    /** The size of the media as it is shown, in its own pixels: the source's or the crop's. */
    fun setCropBounds(width: Int, height: Int) {
        mediaWidth = width
        mediaHeight = height
        updateMediaLayout()
    }

    protected fun updateMediaLayout() {
        if (width == 0 || height == 0) return
        var showWidth = width
        var showHeight = height
        if (mediaWidth > 0 && mediaHeight > 0) {
            val shapeWidth = if (turned) mediaHeight else mediaWidth
            val shapeHeight = if (turned) mediaWidth else mediaHeight
            val scale = minOf(width.toFloat() / shapeWidth, height.toFloat() / shapeHeight)
            showWidth = (shapeWidth * scale).toInt()
            showHeight = (shapeHeight * scale).toInt()
        }
        shownWidth = showWidth
        shownHeight = showHeight
        for (i in 0 until childCount) getChildAt(i).layoutParams = LayoutParams(showWidth, showHeight, Gravity.CENTER)
        playerListeners.forEach { it.onSizeChanged((width - showWidth) / 2, (height - showHeight) / 2, showWidth, showHeight) }
    }

    /**
     * Sets where the picture sits in the meme, as a GL rectangle of the shown media (-1..1 from
     * its lower left corner), and builds the meme's background around it at the shown size.
     */
    protected fun placeMeme(value: MemeValue) {
        val param = ExportParam().apply {
            meme = value
            exportWidth = shownWidth.takeIf { it > 0 } ?: width.coerceAtLeast(1)
            exportHeight = shownHeight.takeIf { it > 0 } ?: height.coerceAtLeast(1)
        }
        val width = param.exportWidth.toFloat()
        val height = param.exportHeight.toFloat()
        val rect = param.imageRect(param.exportWidth, param.exportHeight)
        value.glPos = floatArrayOf(rect.left * 2 / width - 1, 1 - rect.bottom * 2 / height)
        value.glSize = floatArrayOf(rect.width() * 2 / width, rect.height() * 2 / height)
        param.prepareMemeBG()
    }

    abstract fun setSource(bitmap: Bitmap)

    /** Plays the frames; only a GIF's view has frames. */
    open fun setSource(source: GifSource) {}

    /** Plays only the part from start to end: frame indices of a GIF, milliseconds of a video. */
    open fun setTrim(start: Int, end: Int) {}

    open fun setBoomerang(enabled: Boolean) {}

    open fun setReverse(reverse: Boolean) {}

    open fun setRate(speed: Float) {}

    abstract fun setRotation(value: RotationValue)

    abstract fun setCropValue(value: CropValue)

    abstract fun setColorValue(value: ColorValue)

    abstract fun setFilter(filter: Filter)

    abstract fun setMeme(value: MemeValue)

    abstract fun getSourceMediaWidth(): Int

    abstract fun getSourceMediaHeight(): Int

    /** The unedited picture that the crop view shows, or null while there is none. */
    abstract fun getBitmapForCrop(): Bitmap?

    /** Whether the crop view zooms in on a small crop. */
    open fun isAutoZoom(): Boolean = false

    /** Whether the view stands in for media that cannot be shown, so there is nothing to crop. */
    open fun isPlaceholder(): Boolean = false

    open fun isPlaying(): Boolean = false

    open fun start() {}

    open fun pause() {}

    open fun seekTo(position: Int) {}

    open fun onResume() {}

    open fun onStop() {}

    open fun destroy() {
        playerListeners.clear()
    }
}
