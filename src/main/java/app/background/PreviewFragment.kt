/*
 * Shows the editor preview. It builds a video, image or GIF media view from the source type in the
 * fragment arguments and stacks sticker, drawing and crop layers over it, all tied to the
 * activity's shared editor view model. setUpPreview reads the binding, so it depends on
 * onCreateView having run. It registers the view-model observers and sends player callbacks to the
 * frame overlay and to sticker timing. applyEditorState switches between crop mode, drawing mode
 * and the normal view, keeping the rotation aside while cropping. Teardown is split: the media
 * view and binding go in onDestroyView, the renderer in onDestroy.
 */
package app.background

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import base.ResetObserver
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.media.view.BaseMediaView
import com.valmenix.memegenerator.media.view.GIFView
import com.valmenix.memegenerator.media.view.VideoView
import com.valmenix.memegenerator.model.editor.CropValue
import com.valmenix.memegenerator.model.editor.MemeValue
import com.valmenix.memegenerator.widget.crop.CropImageView
import com.valmenix.memegenerator.widget.sticker.StickerView
import event.EditorEvent
import frames.FrameSelection
import layer.Layer
import layers.LayerAttachRunnable
import layers.TextItem
import media.MediaType
import mediaview.ImageMediaView
import mediaview.MediaView
import overlay.OverlayController
import playback.PlayerListener
import playback.VideoPlayer
import render.VideoRenderer
import screen.EditorScreen
import shared.EditorObserver
import app.ui.listeners.ExportObserver
import shared.OverlayConfigHolder
import utils.PermissionFlow
import viewbinding.FragmentPreviewBinding
import viewmodel.EditorViewModel

class PreviewFragment : BaseFragment(), StickerView.Listener, PlayerListener, EditorScreen, CropImageView.CropChangeListener {
    /**
     * Previous state given to applyEditorState, starting at DEFAULT_STATE; a value of 4 tells the
     * next call that crop mode is being left.
     */
    private var lastState = DEFAULT_STATE
    @JvmField
    var binding: FragmentPreviewBinding? = null
    lateinit var viewModel: EditorViewModel
    lateinit var baseView: MediaView
    @JvmField
    var frameOverlay: OverlayController? = null
    @JvmField
    var gifSource: FrameSelection? = null
    /**
     * Rotation held in the view model before crop mode zeroes it; written back when a later state
     * takes the else branch of applyEditorState.
     */
    private var savedRotation: Int = 0
    /**
     * Set only when the media view is a BaseMediaView, otherwise null; destroyed and cleared in
     * onDestroy.
     */
    private var renderer: VideoRenderer? = null
    /**
     * Set in onPlayerReady; until then addSticker sees no duration and gives stickers end time 0
     * and duration 1.
     */
    private var player :VideoPlayer? = null

    override fun setUpPreview() {
        // A missing argument, or one that is not a MediaType, becomes MEDIA_INVALID, which
        // finishes the activity and leaves baseView uninitialized.
        val sourceType = arguments?.getSerializable("extra_source_type") as? MediaType ?: MediaType.MEDIA_INVALID
        if (sourceType == MediaType.MEDIA_INVALID) {
            requireActivity().finish()
            return
        }
        // Every setup puts a fresh overlay config into the shared holder.
        OverlayConfigHolder.config = OverlayController.Config()
        // Scoped to the activity, so the same view model instance is seen by other fragments of
        // that activity.
        viewModel = ViewModelProvider(requireActivity())[EditorViewModel::class.java]
        frameOverlay = OverlayController(requireActivity(), binding!!.gifMediaController.root)
        binding!!.stickerView.listener = this

        // The controller is hidden from the view model's media type, not from the argument checked
        // above.
        if (viewModel.mediaType == MediaType.MEDIA_PHOTO) binding!!.gifMediaController.root.visibility = View.GONE
        baseView = when (sourceType) {
            MediaType.MEDIA_VIDEO -> VideoView(requireContext())
            MediaType.MEDIA_PHOTO -> ImageMediaView(requireContext())
            MediaType.MEDIA_GIF -> GIFView(requireContext())
            else -> throw IllegalStateException("Invalid source type $sourceType")
        }
        // -1 is MATCH_PARENT, so the media view fills the container both ways.
        binding!!.mediaViewContainer.addView(baseView, ViewGroup.LayoutParams(-1, -1))
        renderer = (baseView as? BaseMediaView)?.renderer

        baseView.apply {
            setPlayerListener(this@PreviewFragment)
            frameOverlay?.apply {
                mediaControl = this@PreviewFragment.baseView
                // The sync is posted to the controller container's queue, so it runs after the
                // rest of this setup.
                container.post { syncWithPlayer(this@PreviewFragment.baseView) }
                updatePlayState(this@PreviewFragment.baseView.isPlaying())
            }
        }

        viewModel.gifSource.observe(viewLifecycleOwner, MediaObserver(0, this))
        viewModel.mediaUri.observe(viewLifecycleOwner, EditorObserver(this, 1))
        viewModel.sourceType.observe(viewLifecycleOwner, SourceObserver(this, 0))
        // The editor state follows the screen that the pager shows.
        viewModel.screen.observe(viewLifecycleOwner, StudioObserver(this, 0))
        // Export state 0 pauses playback and 2 logs a saved photo and runs the premium setup;
        // other states do nothing here. A second exportState observer is added further down.
        viewModel.exportState.observe(viewLifecycleOwner) {
            when (it.state) {
                0 -> baseView.pause()
                2 -> {
                    PermissionFlow.logPhotoSaved()
                    PermissionFlow.setupPremium((requireActivity() as AppCompatActivity))
                }
            }
        }
        viewModel.filterType.observe(viewLifecycleOwner, ExportStateObserver(this))
        viewModel.request.observe(viewLifecycleOwner, StyleObserver(0, this))
        viewModel.editorState.observe(viewLifecycleOwner, ListFilterObserver(this, 1))
        viewModel.cropData.observe(viewLifecycleOwner, CropObserver(this, 0))
        // A new layer reaches both observers; the second gives it its time and, held already, adds nothing.
        viewModel.newSticker.observe(viewLifecycleOwner, StickerEditObserver(this, 0))
        viewModel.newSticker.observe(viewLifecycleOwner, EditingStickerObserver(this))
        viewModel.studioState.observe(viewLifecycleOwner, MultiStateObserver(this, 0))
        viewModel.mediaScroll.observe(viewLifecycleOwner, AlbumSelectObserver(this, 0))
        viewModel.timeLiveVideo.observe(viewLifecycleOwner) { applyReverse(it) }
        // Any change to text items replaces the view model's sticker list with what the sticker
        // view holds now.
        viewModel.textItems.observe(viewLifecycleOwner) { viewModel.stickers.value = binding!!.stickerView.getAllStickers() }
        viewModel.paintSettings.observe(viewLifecycleOwner) {
            binding!!.drawingView.paintColor = it.color
            // Width is taken as (width + 1) * 4 dp converted to pixels; for example, width 2 at
            // density 2.0 gives 3 * 4 * 2 = 24 px, and width 0 still gives 4 dp.
            binding!!.drawingView.brushWidth = (it.width + 1) * 4 * resources.displayMetrics.density
        }
        viewModel.resetEvent.observe(viewLifecycleOwner, ResetObserver(this, 1))
        viewModel.editorEvent.observe(viewLifecycleOwner) { handleEditorEvent(it) }
        viewModel.trimMedia.observe(viewLifecycleOwner, TrimMediaObserver(this, 0))
        viewModel.memeValue.observe(viewLifecycleOwner, MemeValueObserver(this))
        viewModel.exportState.observe(viewLifecycleOwner, ExportObserver(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPreviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        renderer?.destroy()
        renderer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed before the media view is destroyed and the binding is dropped. The
        // renderer is destroyed later, in onDestroy, because it can outlive the view. A screen that
        // ended in setUpPreview has no media view.
        binding!!.cropView.setCropChangeListener(null)
        if (::baseView.isInitialized) {
            val listeners = baseView.playerListeners
            // Only this fragment's own listener entry is removed; other listeners stay on the
            // media view.
            if (listeners.contains(this)) listeners.remove(this)
            baseView.destroy()
        }
        binding = null
    }

    /**
     * Overlay control moves from the media view to the player itself. The duration is published
     * with the current URI as videoInfo only when a URI is set.
     */
    override fun onPlayerReady(player: VideoPlayer) {
        frameOverlay?.let {
            it.mediaControl = player
            it.container.post { it.syncWithPlayer(player) }
        }
        this.player = player
        val duration = player.getDuration()
        viewModel.mediaUri.value?.let {
            viewModel.videoInfo.value = Pair(duration, it)
        }
    }

    override fun onPlayerStarted(player: VideoPlayer) {
        frameOverlay?.updatePlayState(true)
    }

    override fun onPlayerPaused(player: VideoPlayer) {
        frameOverlay?.updatePlayState(false)
    }

    override fun onPlayerCompletion(player: VideoPlayer) {}

    /**
     * Any player error shows a toast and closes the whole activity.
     */
    override fun onPlayerError(player: VideoPlayer) {
        val activity = requireActivity()
        Toast.makeText(activity, R.string.unknown_error, Toast.LENGTH_SHORT).show()
        activity.finish()
    }

    /**
     * Each sticker receives the progress; a single redraw is posted only if at least one sticker
     * reports a change. postInvalidate allows this call from a non-UI thread.
     */
    override fun onPlaybackProgress(progress: Int) {
        frameOverlay?.updateProgress()
        var invalidate = false
        binding!!.stickerView.stickers.forEach { if (it.updateTime(progress)) invalidate = true }
        if (invalidate) binding!!.stickerView.postInvalidate()
    }

    private fun handleEditorEvent(it: EditorEvent) {
        when (it) {
            EditorEvent.DRAW_UNDO -> binding!!.drawingView.undo()
            EditorEvent.DRAW_REDO -> binding!!.drawingView.redo()
            // Any event other than these four is ignored.
            EditorEvent.PAUSE -> baseView.pause()
            EditorEvent.FRAME_UPDATE -> frameOverlay?.updateProgress()
            else -> {}
        }
    }

    /**
     * The third and fourth arguments become the width and height of both the sticker and drawing
     * layers, so the two overlays always share one size.
     */
    override fun onSizeChanged(originLeft: Int, originTop: Int, containerLeft: Int, containerRight: Int) {
        val params = binding!!.stickerView.layoutParams
        val drawingParam = binding!!.drawingView.layoutParams
        params.width = containerLeft
        params.height = containerRight
        drawingParam.width = containerLeft
        drawingParam.height = containerRight
        binding!!.stickerView.layoutParams = params
        binding!!.drawingView.layoutParams = drawingParam
    }

    override fun onStickerScaled(sticker: Layer) {}
    /**
     * Removals and moves both republish the full sticker list to the view model.
     */
    override fun onStickerRemoved(sticker: Layer) {
        val interactionList = binding!!.stickerView.getAllStickers()
        viewModel.stickers.value = interactionList
    }

    override fun onStickerDragStart(sticker: Layer) {}
    override fun onStickerDragEnd(sticker: Layer) {}
    override fun onStickerSelected(sticker: Layer) {}
    override fun onStickerDeselected(sticker: Layer) {}

    override fun onStickerMoved(sticker: Layer) {
        val interactionList = binding!!.stickerView.getAllStickers()
        viewModel.stickers.value = interactionList
    }

    /**
     * Only TextItem stickers open the text dialog. The dialog edits that item directly and reports
     * back through a listener bound to this fragment.
     */
    override fun onTextStickerClicked(sticker: Layer?) {
        if (sticker is TextItem) {
            val dialog = TextInputFragment()
            dialog.textItem = sticker
            dialog.colorListener = TextRenderListener(sticker, this)
            dialog.show(parentFragmentManager, "")
        }
    }

    fun applyEditorState(state: Int) {
        // Hidden first, so only state 11 ends with the drawing view visible.
        binding!!.drawingView.visibility = View.GONE
        when (state) {
            // Crop mode
            4 -> {
                baseView.pause()
                // For real media the crop, crop bounds and meme are reset, so the crop view works
                // on the full source. A placeholder view is hidden instead.
                if (!baseView.isPlaceholder()) {
                    val rotationValue = viewModel.rotationValue
                    // Rotation is zeroed for cropping but stored back only if it was non-zero: 90
                    // becomes 0 and is written, while 0 writes nothing.
                    savedRotation = rotationValue.rotation
                    baseView.setCropValue(CropValue())
                    baseView.setCropBounds(baseView.getSourceMediaWidth(), baseView.getSourceMediaHeight())
                    baseView.setMeme(MemeValue())
                    rotationValue.rotation = 0
                    if (savedRotation != 0) viewModel.rotationValue = rotationValue
                } else baseView.visibility = View.INVISIBLE

                if (viewModel.mediaType != MediaType.MEDIA_PHOTO) binding!!.gifMediaController.root.visibility = View.INVISIBLE
                // With no bitmap the crop view is left untouched and no crop rect is published.
                val bitmap = baseView.getBitmapForCrop()
                val autoZoomEnabled = baseView.isAutoZoom()
                if (bitmap != null) {
                    binding!!.cropView.visibility = View.VISIBLE
                    binding!!.cropView.setAutoZoomEnabled(autoZoomEnabled)
                    binding!!.cropView.setImageBitmap(bitmap)
                    binding!!.cropView.setCropRect(viewModel.getCropValue().cropRect)
                    binding!!.cropView.setCropChangeListener(this)
                    binding!!.drawingView.visibility = View.GONE
                    binding!!.stickerView.visibility = View.GONE
                    // Publishes the starting rect so the view model has one before the user drags.
                    updateCropRect()
                }
            }
            // Drawing mode
            11 -> {
                binding!!.drawingView.clear()
                binding!!.drawingView.visibility = View.VISIBLE
            }
            else -> {
                // Coming out of crop mode, the saved rotation is restored, the crop is saved and
                // the view model's meme is applied again.
                if (lastState == 4) {
                    val rotationValue = viewModel.rotationValue
                    rotationValue.rotation = savedRotation
                    viewModel.rotationValue = rotationValue
                    saveCropValue()
                    baseView.setMeme(viewModel.getClonedMeme())
                }
                binding!!.cropView.visibility = View.GONE
                binding!!.stickerView.visibility = View.VISIBLE
                binding!!.cropView.setCropChangeListener(null)
                baseView.visibility = View.VISIBLE
                if (viewModel.mediaType != MediaType.MEDIA_PHOTO) binding!!.gifMediaController.root.visibility = View.VISIBLE
            }
        }
        // Recorded after the branch, so the next call compares against this state.
        lastState = state
    }

    /**
     * Changes the play mode and rewinds to the start, so playback restarts from frame 0.
     */
    fun applyBoomerang(boomerang: Boolean) {
        baseView.apply {
            setBoomerang(boomerang)
            seekTo(0)
        }
    }

    private fun applyReverse(reverse: Boolean) {
        baseView.apply {
            setReverse(reverse)
            seekTo(0)
        }
    }

    fun addSticker(sticker: Layer) {
        binding!!.stickerView.apply {
            // The sticker spans the whole player duration. mediaDurationMs is never below 1: with
            // no player, end is 0 and duration 1.
            sticker.startTimeMs = 0
            sticker.endTimeMs = player?.getDuration() ?: 0
            sticker.mediaDurationMs = player?.getDuration()?.takeIf { it > 0 } ?: 1
            if (sticker.mediaDurationMs == 0) sticker.mediaDurationMs = 1
            // A sticker already attached keeps its place and gets only its time.
            if (stickers.contains(sticker)) return
            sticker.stickerView = this
            // Attaches at once if the view is laid out; otherwise a posted runnable attaches it
            // after layout.
            if (isLaidOut) attach(sticker, 1) else post(LayerAttachRunnable(this, sticker))
            val interactionList = binding!!.stickerView.getAllStickers()
            viewModel.stickers.value = interactionList
        }
    }

    override fun onResume() {
        super.onResume()
        // These lifecycle forwards are skipped when setup ended before a media view was made.
        if (::baseView.isInitialized) baseView.onResume()
    }

    override fun onStop() {
        super.onStop()
        if (::baseView.isInitialized) baseView.onStop()
    }

    override fun onPause() {
        super.onPause()
        if (::baseView.isInitialized) baseView.pause()
    }

    fun saveCropValue() {
        val outCenter = FloatArray(2)
        val outSize = FloatArray(2)
        // computeCropRect fills a two-float center and size, kept on the crop value. Bounds change
        // only for a non-null rect, but the rect, null or not, is stored and the value posted to
        // cropData.
        val cropRect = binding!!.cropView.computeCropRect(outCenter, outSize)
        val value = viewModel.getCropValue()
        value.glPos = outCenter
        value.glSize = outSize
        baseView.setCropValue(value)
        if (cropRect != null) baseView.setCropBounds(cropRect.width(), cropRect.height())
        value.cropRect = cropRect
        viewModel.cropData.value = value
    }

    fun updateCropRect() {
        var rect = binding!!.cropView.computeCropRect(null, null)
        if (rect != null) {
            // An empty rect is replaced by the full media size; for example, 1920x1080 media gives
            // Rect(0, 0, 1920, 1080). A null rect publishes nothing.
            if (rect.width() == 0 || rect.height() == 0) {
                val mediaWidth = baseView.getSourceMediaWidth()
                val mediaHeight = baseView.getSourceMediaHeight()
                rect = Rect(0, 0, mediaWidth, mediaHeight)
            }
            viewModel.mediaRect.value = rect
        }
    }

    override fun onCropRectChanged(rect: Rect?) {
        // Null rects are ignored, so mediaRect keeps its last value.
        if (rect != null) viewModel.mediaRect.value = rect
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
