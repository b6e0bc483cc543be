/*
 * Plays a video through an OpenGL renderer and exposes playback controls to the editor.
 * setupRenderer must run first, since it creates the player and the renderer. setDataSource then
 * loads and prepares a Uri. onPrepared sets the prepared flag, sizes the layout from the crop or
 * from the video, and starts playback when autoPlay is set. Most controls do nothing until that
 * flag is true. start, pause and completion notify playerListeners and start or stop the progress
 * runnable on mHandler, and stopAndReset pairs with onResume to reload the last Uri.
 */
package com.valmenix.memegenerator.media.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.util.Size
import com.valmenix.memegenerator.model.editor.ColorValue
import video.player.MediaPlayerWrapper
import render.VideoRenderer

class VideoView(context: Context, attrs: AttributeSet? = null) : BaseMediaView(context, attrs), MediaControl, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
       MediaPlayer.OnErrorListener {

    /**
     * Created only in initMediaPlayer, through setupRenderer, so orgSize and size, which skip the
     * isInitialized check, must not be read before setupRenderer.
     */
    private lateinit var mediaPlayer: MediaPlayerWrapper
    /**
     * True only from onPrepared until stopAndReset or releasePlayer; start, seekTo,
     * getCurrentPosition and isPlaying check it.
     */
    private var prepared = false
    var autoPlay: Boolean = true

    private var videoRenderer: VideoRenderer? = null
    private val progressRunnable = ProgressUpdater(this)

    /**
     * Set by stopAndReset and cleared by reloadDataSource, so onResume reloads at most once per
     * reset.
     */
    private var reloadPending = false

    private fun initMediaPlayer() {
        mediaPlayer = MediaPlayerWrapper()
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnErrorListener(this)
        mediaPlayer.isLooping = false
    }

    private var dataUri:Uri?=null

    override fun getBufferPercentage(): Int = 50

    private var cachedDuration: Int = 0
    /**
     * After a reset the player is unprepared, but the length cached in the last onPrepared is
     * still reported; the result is 0 only if no source was ever prepared.
     */
    override fun getDuration(): Int {
        return if (prepared) {
             mediaPlayer.duration
        } else if (cachedDuration > 0) cachedDuration else 0
    }

    override val orgSize: Pair<Int, Int>
        get() = Pair(mediaPlayer.videoWidth, mediaPlayer.videoHeight)

    override fun getSourceMediaHeight(): Int =
        if (::mediaPlayer.isInitialized) mediaPlayer.videoHeight else 0

    override fun getSourceMediaWidth(): Int =
        if (::mediaPlayer.isInitialized) mediaPlayer.videoWidth else 0

    val size: Size
        get() = Size(mediaPlayer.videoWidth, mediaPlayer.videoHeight)

    override val renderer: VideoRenderer?
        get() = videoRenderer

    override fun canPause(): Boolean = true
    override fun canSeekBackward(): Boolean = true
    override fun canSeekForward(): Boolean = true
    override fun getAudioSessionId(): Int = 1

    override fun getCurrentPosition(): Int {
        return if (!prepared) 0 else mediaPlayer.currentPosition.toInt()
    }

    override fun isPlaying(): Boolean {
        return prepared && mediaPlayer.isPlaying()
    }

    private fun reloadDataSource() {
        reloadPending = false
        dataUri?.let { setDataSource(it) }
    }

    private fun startProgressUpdates() {
        mHandler.removeCallbacks(progressRunnable)
        // Removing any queued callback first keeps at most one update pending, and the first one
        // runs 200 ms later.
        mHandler.postDelayed(progressRunnable, 200)
    }

    private fun stopProgressUpdates() {
        mHandler.removeCallbacks(progressRunnable)
    }

    override fun destroy() {
        releasePlayer()
        handlerThread.quit()
    }

    /**
     * The reload flag is set before the player calls, so onResume reloads dataUri even if stop or
     * reset throws. The player is paused while still prepared, so progress updates stop and
     * listeners hear of it.
     */
    override fun stopAndReset() {
        reloadPending = true
        try {
            pause()
            mediaPlayer.stop()
            mediaPlayer.reset()
        } catch (ignore: Exception) {
        }
        prepared = false
    }

    override fun setupRenderer() {
        super.setupRenderer()
        // GLSurfaceView needs the client version set before setRenderer, so this order must stay.
        glSurfaceView.setEGLContextClientVersion(2)
        initMediaPlayer()
        videoRenderer = VideoRenderer()
        videoRenderer?.attachPlayer(mediaPlayer)
        glSurfaceView.setRenderer(videoRenderer)
    }

    /**
     * Returns a blank transparent bitmap at the source video size, or null while either dimension
     * is 0, as before setup or preparation.
     */
    override fun getBitmapForCrop(): Bitmap? =
        getSourceMediaHeight().let { height->
            getSourceMediaWidth().let { width->
                if (width == 0 || height == 0) null
                else Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { it.eraseColor(Color.TRANSPARENT) }
            }
        }

    override fun isSingleCurrentMedia(): Boolean {
        return false
    }

    override fun isStillImage(): Boolean {
        return false
    }

    override fun onCompletion(mp: MediaPlayer) {
        // pause() notifies only if the player still reports playing; the loop then sends paused
        // and completion to each listener.
        pause()
        stopProgressUpdates()
        for (listener in playerListeners) {
            listener.onPlayerPaused(this)
            listener.onPlayerCompletion(this)
        }
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        for (listener in playerListeners) {
            listener.onPlayerError(this)
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion.
        return false
    }

    override fun onPrepared(mp: MediaPlayer) {
        // Keeps the instance that reported ready; the cast throws if it is not a
        // MediaPlayerWrapper.
        mediaPlayer = mp as MediaPlayerWrapper
        prepared = true
        // A crop takes precedence over the native size, so a reload keeps the cropped layout
        // dimensions.
        if (hasCrop()) {
            mediaWidth = lastCropWidth
            mediaHeight = lastCropHeight
        } else {
            mediaWidth = mp.videoWidth
            mediaHeight = mp.videoHeight
        }
        // Play the whole clip, from the start to its full length
        mediaPlayer.setPlayRange(0, mediaPlayer.totalDuration())
        // Lets getDuration report a length after the prepared flag is cleared.
        cachedDuration = mediaPlayer.totalDuration().toInt()
        for (listener in playerListeners) {
            listener.onPlayerReady(this)
        }
        updateMediaLayout()
        if (autoPlay) {
            start()
        }
    }

    override fun onResume() {
        if (reloadPending) {
            reloadDataSource()
        }
    }

    fun releasePlayer() {
        try {
            stopProgressUpdates()
            prepared = false
            // The flag is already cleared, so controls become no-ops even if stop or release
            // throws and only the stack trace is printed.
            mediaPlayer.stop()
            mediaPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun seekTo(pos: Int) {
        if (!prepared) return
        mediaPlayer.seekTo(pos)
    }

    /** Plays the range from start to end (ms), from its start. */
    override fun setTrim(start: Int, end: Int) {
        // For example, setTrim(1000, 4000) limits playback to 1–4 s and seeks to 1000; the seek is
        // skipped while unprepared.
        mediaPlayer.setPlayRange(start.toLong(), end.toLong())
        seekTo(start)
    }

    override fun setBoomerang(enabled: Boolean) {
    }

    override fun setReverse(reverse: Boolean) {
    }

    override fun setVideoSize(width: Int, height: Int) {
    }

    override fun start() {
        if (prepared) {
            mediaPlayer.start()
            startProgressUpdates()
            for (listener in playerListeners) {
                listener.onPlayerStarted(this)
            }
        }
    }

    override fun pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause()
            stopProgressUpdates()
            for (listener in playerListeners) {
                listener.onPlayerPaused(this)
            }
        }
    }

    override fun setRate(speed: Float) {
    }

    override fun setColorValue(value: ColorValue) {
        // Does nothing before setupRenderer has created the renderer.
        videoRenderer?.applyColorValue(value)
    }


    fun setDataSource(source: Any) {
        // Any source other than a Uri throws outside the try. The Uri is stored before loading, so
        // a later reload retries the same Uri even if this load fails.
        val uri = source as Uri
        dataUri=uri
        try {
            mediaPlayer.loadSource(context, uri)
            mediaPlayer.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
