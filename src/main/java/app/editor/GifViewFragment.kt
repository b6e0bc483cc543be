/*
 * Shows a GIF and drives an overlay of playback controls from the player's callbacks. onCreateView
 * builds GifViewBinding, which setUpPreview then needs non-null: it creates the OverlayController
 * over the controls view, registers this fragment as the GIF view's PlayerListener and observes
 * three MediaViewModel streams tied to the view lifecycle. Start and pause show and hide the
 * controls, ready hands the player to the controller, and progress refreshes it. View objects are
 * torn down in onDestroyView, while gifLoader is destroyed only in onDestroy.
 */
package app.editor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import gif.GifViewBinding
import app.background.ControlObserver
import base.BaseFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.media.view.GIFView
import gif.GifSource
import mediaviewer.MediaViewModel
import overlay.OverlayController
import playback.PlayerListener
import playback.VideoPlayer
import viewbinding.GifControlBinding

class GifViewFragment : BaseFragment(), PlayerListener {
  var gifLoader: GifSource? = null
  var uri: Uri? = null

  lateinit var viewModel: MediaViewModel
  var binding: GifViewBinding? = null
  lateinit var gifMediaController: OverlayController

  /**
   * Must run after onCreateView, since every binding!! here throws while the binding is null; the
   * view model comes from the activity, so it is the same instance the other fragments use.
   */
  override fun setUpPreview() {
    viewModel = ViewModelProvider(requireActivity()).get(MediaViewModel::class.java)
    gifMediaController = OverlayController(requireActivity(), binding!!.controls.root)
    binding!!.gifView.setPlayerListener(this)
    viewModel.controlState.observe(viewLifecycleOwner, ControlObserver(1, this))
    viewModel.uriState.observe(viewLifecycleOwner, UriObserver(this))
    viewModel.gifSource.observe(viewLifecycleOwner, GifSourceObserver(this))
  }

  /**
   * Checks each required view in order and throws NullPointerException naming the first one
   * missing; for example, a layout with the controls but no gifView passes the first check, sets
   * missingId to gifView and throws with that name.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val root = inflater.inflate(R.layout.fragment_gif_view, container, false)
    // id of the first required view that could not be found
    var missingId = R.id.gifMediaController
    val controlsView = root.findViewById<View>(R.id.gifMediaController)
    if (controlsView != null) {
      val controls = GifControlBinding.bind(controlsView)
      val gif = root.findViewById<View>(R.id.gifView) as GIFView?
      if (gif != null) {
        return (root as LinearLayout).apply {
          binding = GifViewBinding(this, controls, gif)
        }
      }
      missingId = R.id.gifView
    }
    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
  }

  override fun onDestroy() {
    super.onDestroy()
    gifLoader?.destroy()
    gifLoader = null
  }

  /**
   * The GIF view is unregistered and destroyed before the binding is dropped, because the binding
   * is the only reference to it.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding!!.gifView.playerListeners.remove(this)
    binding!!.gifView.destroy()
    binding = null
  }

  override fun onPause() {
    super.onPause()
    binding?.gifView?.pause()
  }

  override fun onPlayerStarted(player: VideoPlayer) {
    gifMediaController.controlsVisible = true
  }

  override fun onPlayerError(player: VideoPlayer) {}

  override fun onPlayerCompletion(player: VideoPlayer) {}

  override fun onPlayerPaused(player: VideoPlayer) {
    gifMediaController.controlsVisible = false
  }

  override fun onPlayerReady(player: VideoPlayer) {
    gifMediaController.mediaControl = player
    // The sync goes onto the container's queue, so it runs after the current UI work and after
    // the player is assigned.
    gifMediaController.container.post { gifMediaController.syncWithPlayer(player) }
  }

  override fun onSizeChanged(left: Int, top: Int, width: Int, height: Int) {}

  override fun onPlaybackProgress(progress: Int) {
    gifMediaController.updateProgress()
  }
}
