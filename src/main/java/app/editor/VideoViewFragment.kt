/*
 * Plays a video in a VideoView and exposes it to MediaControls through the MediaPlayerControl
 * interface. setUpPreview needs the binding from onCreateView; it wires the controls, observes
 * uriState and waits for one global layout to record the container size. onPrepared records the
 * video size, fits the video into the container, starts looping playback and passes size and
 * duration to the view model. While playing, PositionUpdater reports the position every DELAY
 * milliseconds on the main thread; start and pause add and remove that chain. onDestroyView
 * pauses, marks the video unprepared and releases it before clearing the binding.
 */
package app.editor

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.background.MultiStateObserver
import base.BaseFragment
import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.MediaInfo
import java.util.concurrent.atomic.AtomicBoolean
import mediaviewer.MediaViewModel
import playback.MediaControls
import playback.MediaPlayerControl
import playback.PlayerListener
import video.VideoViewBinding
import viewbinding.SingleLinearBinding

class VideoViewFragment : BaseFragment(), MediaPlayerControl, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, ViewTreeObserver.OnGlobalLayoutListener {
  var binding: VideoViewBinding? = null
  lateinit var viewModel: MediaViewModel
  /**
   * Receives player events; null until setPlaybackListener runs, and each call on it is skipped
   * while null.
   */
  private var playbackListener: PlayerListener? = null
  /**
   * Video size comes from onPrepared and container size from onGlobalLayout; updateVideoLayout
   * does nothing while either video dimension is zero.
   */
  var videoWidth = 0
  var videoHeight = 0
  var viewWidth = 0
  var viewHeight = 0
  var uri: Uri? = null

  lateinit var mHandler: Handler
  val positionUpdater = PositionUpdater()
  /**
   * isPrepared gates PositionUpdater, and releaseVideo does its work only while released is false.
   */
  val released = AtomicBoolean(true)
  val isPrepared = AtomicBoolean(false)

  override fun setUpPreview() {
    // Position updates run on the main thread, which owns the views and clears the binding.
    mHandler = Handler(Looper.getMainLooper())
    viewModel = ViewModelProvider(requireActivity()).get(MediaViewModel::class.java)
    viewModel.uriState.observe(viewLifecycleOwner, MultiStateObserver(this, 2))
    MediaControls(requireContext(), binding!!.controls.root).setMediaPlayer(this)
    binding!!.videoViewContainer.viewTreeObserver.addOnGlobalLayoutListener(this)
  }

  override fun setPlaybackListener(listener: PlayerListener) {
    playbackListener = listener
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val root = inflater.inflate(R.layout.fragment_view_video, container, false)
    // id of the first required view that could not be found
    var missingId = R.id.videoController
    val controllerView = root.findViewById<View>(R.id.videoController)
    if (controllerView != null) {
      var missingChildId = R.id.btn_gif_control
      if (controllerView.findViewById<View>(R.id.btn_gif_control) as AppCompatImageView? != null) {
        missingChildId = R.id.sb_progress
        if (controllerView.findViewById<View>(R.id.sb_progress) as AppCompatSeekBar? != null) {
          missingChildId = R.id.tv_current_frame
          if (controllerView.findViewById<View>(R.id.tv_current_frame) as AppCompatTextView? != null) {
            val controller = SingleLinearBinding(controllerView as LinearLayout)
            missingId = R.id.videoView
            val videoView = root.findViewById<View>(R.id.videoView) as VideoView?
            if (videoView != null) {
              missingId = R.id.videoViewContainer
              val videoViewContainer = root.findViewById<View>(R.id.videoViewContainer) as FrameLayout?
              if (videoViewContainer != null) {
                return (root as LinearLayout).apply {
                  binding = VideoViewBinding(this, controller, videoView, videoViewContainer)
                }
              }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
          }
        }
      }
      throw NullPointerException("Missing required view with ID: " + controllerView.resources.getResourceName(missingChildId))
    }
    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
  }

  /**
   * Removing the layout listener here covers the case where onGlobalLayout never fired; errors
   * from pausing or releasing are printed and the binding is cleared regardless.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding!!.videoViewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
    // pause() removes queued position updates before the video is released.
    try {
      pause()
      isPrepared.set(false)
      releaseVideo()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    binding = null
  }

  override fun canPause() = binding!!.videoView.canPause()

  override fun canSeekBackward() = binding!!.videoView.canSeekBackward()

  override fun canSeekForward() = binding!!.videoView.canSeekForward()

  override fun onPause() {
    super.onPause()
    pause()
  }

  override fun getAudioSessionId() = binding!!.videoView.audioSessionId

  override fun getBufferPercentage() = binding!!.videoView.bufferPercentage

  override fun getCurrentPosition() = binding!!.videoView.currentPosition

  override fun getDuration() = binding!!.videoView.duration

  override fun isPlaying() = binding!!.videoView.isPlaying

  override fun onCompletion(mp: MediaPlayer) {
    playbackListener?.onPlayerCompletion(this)
  }

  /**
   * Returning true marks the error as handled, so MediaPlayer does not go on to call onCompletion
   * for it.
   */
  override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
    GCApp.onPlaybackError()
    playbackListener?.onPlayerError(this)
    return true
  }

  /**
   * Removes itself on the first call, so the container size is read once; since updateVideoLayout
   * runs from here and from onPrepared, whichever comes last sizes the video with both dimensions
   * known.
   */
  override fun onGlobalLayout() {
    binding!!.videoViewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
    viewWidth = binding!!.videoViewContainer.width
    viewHeight = binding!!.videoViewContainer.height
    updateVideoLayout()
  }

  override fun onPrepared(mp: MediaPlayer) {
    isPrepared.set(true)
    videoWidth = mp.videoWidth
    videoHeight = mp.videoHeight
    updateVideoLayout()
    playbackListener?.onPlayerReady(this)
    mp.isLooping = true
    start()

    // Keeps any media info already in the view model and overwrites only width, height and
    // duration; a new MediaInfo is used when none is set.
    val info = viewModel.mediaInfo.value ?: MediaInfo()
    info.width = videoWidth
    info.height = videoHeight
    info.duration = mp.duration
    viewModel.loadMedia(requireContext(), uri, info)
  }

  override fun pause() {
    binding!!.videoView.pause()
    mHandler.removeCallbacks(positionUpdater)
    playbackListener?.onPlayerPaused(this)
  }

  override fun seekTo(i: Int) {
    binding!!.videoView.seekTo(i)
  }

  /**
   * Removing before posting keeps a single update chain even when start is called while already
   * playing.
   */
  override fun start() {
    binding!!.videoView.start()
    mHandler.removeCallbacks(positionUpdater)
    mHandler.postDelayed(positionUpdater, DELAY)
    playbackListener?.onPlayerStarted(this)
  }

  /**
   * Detaches the prepared, completion and error listeners before stopping, so no callbacks reach
   * this fragment after release.
   */
  fun releaseVideo() {
    if (!released.get()) {
      released.set(true)
      pause()
      binding!!.videoView.setOnPreparedListener(null)
      binding!!.videoView.setOnCompletionListener(null)
      binding!!.videoView.setOnErrorListener(null)
      binding!!.videoView.stopPlayback()
      binding!!.videoView.clearAnimation()
      binding!!.videoView.suspend()
      binding!!.videoView.setVideoURI(null)
    }
  }

  /**
   * Fits the video inside the container while keeping its aspect ratio; -1 is MATCH_PARENT. For a
   * 1920x1080 video in a 1080x1920 container, 1.78 exceeds 0.5625, so the width fills and the
   * height becomes (1080 / 1.7778).toInt() = 607.
   */
  fun updateVideoLayout() {
    if(videoWidth == 0 || videoHeight == 0) {
      return
    }
    val videoProportion = videoWidth * 1.0F / videoHeight
    val viewProportion = viewWidth * 1.0F / viewHeight
    val params = binding!!.videoView.layoutParams
    if (videoProportion > viewProportion) {
      params.width = -1
      params.height = (viewWidth / videoProportion).toInt()
    } else {
      params.width = (viewHeight * videoProportion).toInt()
      params.height = -1
    }
    binding!!.videoView.layoutParams = params
  }

  /**
   * Reports the position only once prepared, and reposts itself only while the video is playing,
   * so the chain ends on its own after playback stops.
   */
  inner class PositionUpdater : Runnable {
    override fun run() {
      if (!isPrepared.get()) {
        return
      }
      playbackListener?.onPlaybackProgress(binding!!.videoView.currentPosition)
      if (binding!!.videoView.isPlaying) {
        mHandler.postDelayed(this, DELAY)
      }
    }
  }

  companion object {
    /**
     * Milliseconds between position updates.
     */
    val DELAY = 200L
  }
}
