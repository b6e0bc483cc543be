package app.editor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.d_2
import app.background.ControlObserver
import app.dispatch.PrepareTask
import base.BaseFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.media.view.GIFView
import controller.GifMediaController
import gif.GifLoader
import mediaviewer.MediaViewModel
import playback.MediaPlayerControl
import playback.PlaybackListener
import viewbinding.GifControlBinding

/**
 * Shows a GIF in a GIFView and shows or hides the GifMediaController as playback starts and
 * pauses.
 */
class GifViewFragment : BaseFragment(), PlaybackListener {
  var gifLoader: GifLoader? = null
  var uri: Uri? = null

  lateinit var viewModel: MediaViewModel
  var binding: d_2? = null
  lateinit var gifMediaController: GifMediaController

  override fun onViewCreated() {
    viewModel = ViewModelProvider(requireActivity()).get(MediaViewModel::class.java)
    // The controller must be assigned before this fragment is registered as the playback listener,
    // because every playback callback reads the lateinit gifMediaController.
    gifMediaController = GifMediaController(requireActivity(), (binding!!.b as GifControlBinding).root)
    (binding!!.c as GIFView).setPlaybackListener(this)
    viewModel.controlState.observe(viewLifecycleOwner, ControlObserver(1, this))
    viewModel.uriState.observe(viewLifecycleOwner, UriObserver(this))
    viewModel.gifSource.observe(viewLifecycleOwner, GifSourceObserver(this))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val root = inflater.inflate(R.layout.fragment_gif_view, container, false)
    // id of the first required view that could not be found
    var missingId = R.id.gifMediaController
    val controlsView = com.google.android.play.core.appupdate.d_2.m(R.id.gifMediaController, root)
    if (controlsView != null) {
      val controls = GifControlBinding.bind(controlsView)
      val gif = com.google.android.play.core.appupdate.d_2.m(R.id.gifView, root) as GIFView?
      if (gif != null) {
        return (root as LinearLayout).apply {
          binding = d_2(this, controls, gif)
        }
      }
      missingId = R.id.gifView
    }
    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
  }

  /**
   * The loader is released when the fragment is destroyed, not with its view, so it lasts across
   * view re-creation.
   */
  override fun onDestroy() {
    super.onDestroy()
    gifLoader?.destroy()
    gifLoader = null
  }

  /**
   * The listener is removed before the GIFView is destroyed, so no callback reaches this fragment
   * once its view is gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    (binding!!.c as GIFView).listeners.remove(this)
    (binding!!.c as GIFView).destroy()
    binding = null
  }

  override fun onPause() {
    super.onPause()
    (binding?.c as GIFView?)?.pause()
  }

  override fun onPlaybackStart(player: MediaPlayerControl) {
    gifMediaController.controlsVisible = true
  }

  override fun onPlayerSet(player: MediaPlayerControl) {}

  override fun onPlaybackEnd(player: MediaPlayerControl) {}

  override fun onPlaybackPause(player: MediaPlayerControl) {
    gifMediaController.controlsVisible = false
  }

  override fun onPlayerPrepared(player: MediaPlayerControl) {
    gifMediaController.player = player
    // The prepare task goes onto the anchor view's queue, so it runs after the current UI work and
    // after player is assigned.
    gifMediaController.anchorView.post(PrepareTask(gifMediaController, 2, player))
  }

  override fun onSizeChanged(width: Int, height: Int, orientation: Int, animationSpeed: Int) {}

  override fun onPositionChanged(progress: Int) {
    gifMediaController.refresh()
  }

  companion object {
  }
}
