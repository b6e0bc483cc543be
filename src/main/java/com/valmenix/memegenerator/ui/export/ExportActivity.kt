/*
 * Runs the meme editor for the media in the intent: a pager of panels (the tool strip plus one
 * fragment per tool) and a preview fragment above it, all sharing one EditorViewModel. A GIF meme
 * first has its frames decoded on an IO thread; a photo or video goes to the view model by URI.
 * exportMedia sizes the save and opens a save sheet. Each ExportParam that the view model then
 * emits is filled with the preview's edits and saved, either once as a still or frame by frame
 * through a task. Both saves draw each image with renderPhoto and report progress through
 * exportState: 0 while running, 2 on success, 3 on failure.
 */
package com.valmenix.memegenerator.ui.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.background.ColorFragment
import app.background.CropFragment
import app.background.DecorationFragment
import app.background.DirectionFragment
import app.background.DrawDecorationFragment
import app.background.EditorFragment
import app.background.FilterFragment
import app.background.MemeBackgroundFragment
import app.background.MemeLayoutFragment
import app.background.PreviewFragment
import app.background.RotateFragment
import app.background.SaveSettingFragment
import app.background.SaveSettingPhotoFragment
import app.background.TextDecorationFragment
import app.background.ToolListFragment
import app.background.VideoRangeFragment
import app.media.BaseMediaTask
import app.media.BitmapCacheTask
import app.media.FrameExportTask
import app.media.TaskListener
import app.media.VideoExportTask
import background.GifFragment
import app.ui.listeners.ExportNavigationClickListener
import app.ui.listeners.ExportObserver
import app.ui.listeners.PermissionClickListener
import app.ui.listeners.PreviewClickListener
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.mediastore.utils.StorageUtil
import com.valmenix.memegenerator.model.editor.ColorValue
import com.valmenix.memegenerator.model.editor.ExportParam
import com.valmenix.memegenerator.model.editor.RawParam
import com.valmenix.memegenerator.model.studio.StudioItem
import com.valmenix.memegenerator.model.studio.StudioRepository
import com.zipoapps.permissions.MultiplePermissionsRequester
import databinding.ActivityExportBinding
import dialogs.ProgressDialog
import frames.FrameSelection
import frames.GifInput
import frames.VideoInput
import gif.GifSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaType
import media.MediaUtils
import playback.VideoPlayer
import preview.PreviewState
import render.EditorImageRenderer
import types.FilterEffect
import utils.PermissionUtils
import viewmodel.EditorViewModel
import kotlin.concurrent.thread
import java.io.File

/**
 * The editor: the preview of the picked media (the intent's data) above the tool strip, or above
 * the panel of the tool that is open, with its apply and back controls.
 */
class ExportActivity : AppCompatActivity() {

    lateinit var binding: ActivityExportBinding
    /**
     * Set in onCreate and committed at once, so its baseView is there when exportMedia and
     * saveAnimated read the source size.
     */
    lateinit var previewFragment: PreviewFragment

    /** The screens that the pager holds, by fragmentId: the tool strip (0), then each panel. */
    @JvmField
    val screens = listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13)

    @JvmField
    var currentScreen = 0

    /**
     * Built at construction, before onCreate runs, with the permissions that PermissionUtils
     * lists.
     */
    @JvmField
    val permissionsRequesterMedia = MultiplePermissionsRequester(this, PermissionUtils.requiredPermissions())

    /**
     * ViewModelProvider returns the same instance on each call for this activity, so every method
     * here reads and writes one shared state, which also outlives configuration changes.
     */
    fun getViewModel(): EditorViewModel = ViewModelProvider(this)[EditorViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val viewModel = getViewModel()
        // A missing or foreign extra falls back to MEDIA_INVALID instead of failing the cast.
        val mediaType = intent.getSerializableExtra("extra_target_type") as? MediaType ?: MediaType.MEDIA_INVALID
        viewModel.mediaType = mediaType

        // Swiping is off, so the panel changes only when code sets the pager.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = screens.size

            // The position maps through screens to a fragmentId; 0 and any unlisted id give the
            // tool strip, e.g. position 7 gives FilterFragment.
            override fun createFragment(position: Int): Fragment = when (screens[position]) {
                1 -> VideoRangeFragment()
                2 -> GifFragment()
                3 -> RotateFragment()
                4 -> CropFragment()
                5 -> DirectionFragment()
                6 -> ColorFragment()
                7 -> FilterFragment()
                8 -> TextDecorationFragment()
                9 -> DecorationFragment()
                10 -> DrawDecorationFragment()
                11 -> EditorFragment()
                12 -> MemeLayoutFragment()
                13 -> MemeBackgroundFragment()
                else -> ToolListFragment()
            }
        }
        // The preview lives outside the pager, so it stays on screen while panels change; it gets
        // the media type as its own argument.
        previewFragment = PreviewFragment().apply {
            arguments = Bundle().apply { putSerializable("extra_source_type", mediaType) }
        }
        // commitNow runs the transaction right away, so previewFragment is attached before the
        // observers below are registered.
        supportFragmentManager.beginTransaction().replace(R.id.previewContainer, previewFragment).commitNow()

        binding.backButton.setOnClickListener(ExportNavigationClickListener(this, 0))
        binding.screenBackButton.setOnClickListener(ExportNavigationClickListener(this, 0))
        binding.applyButton.setOnClickListener(PreviewClickListener(this, 0))
        binding.exportButton.setOnClickListener(PermissionClickListener(this, 0))
        // Every emitted ExportParam starts a save: the current edits are copied in first, then the
        // media type chooses between a still save and an animated save.
        viewModel.exportParams.observe(this) { param ->
            takeEdits(param)
            if (mediaType == MediaType.MEDIA_PHOTO) savePhoto(param) else saveAnimated(param)
        }
        viewModel.screen.observe(this, ExportObserver(this, 0))
        // Opens on fragmentId 0, the tool strip.
        viewModel.screen.value = 0
        val source = intent.data
        // No data leaves nothing to edit; a GIF meme needs its frames decoded; a photo or video
        // goes straight to the view model by URI.
        when {
            source == null -> viewModel.sourceType.value = null
            mediaType == MediaType.MEDIA_GIF -> loadFrames(source)
            else -> viewModel.mediaUri.value = source
        }
    }

    /**
     * Reads the frames of a GIF meme's source, a GIF or a video, into the frame set that the preview
     * plays and the other screens edit: a GIF's frames at its frame rate, a video's at the task's.
     */
    private fun loadFrames(source: Uri) {
        val viewModel = getViewModel()
        // Tied to the activity's lifecycle, so a load still running when the activity is destroyed
        // never reaches the view model.
        lifecycleScope.launch {
            val frames = withContext(Dispatchers.IO) {
                try {
                    val task = BitmapCacheTask()
                    // The MIME type picks the branch; an unknown (null) type is read as a GIF.
                    val input = if (contentResolver.getType(source)?.startsWith("video/") == true) {
                        val retriever = MediaMetadataRetriever()
                        retriever.setDataSource(this@ExportActivity, source)
                        // A missing or non-numeric metadata value reads as 0.
                        fun value(key: Int) = retriever.extractMetadata(key)?.toIntOrNull() ?: 0
                        // The clip spans 0 to its full duration in ms, e.g. a 4500 ms video gives
                        // 0..4500.
                        val video = VideoInput(source, value(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                            value(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0, value(MediaMetadataRetriever.METADATA_KEY_DURATION))
                        retriever.release()
                        // The arguments are width, rate and height; for a video the middle one is
                        // the task's quality.
                        task.setEncodeParams(video.width, task.quality.toFloat(), video.height)
                        video
                    } else {
                        // The whole GIF is read into memory before it is decoded.
                        val gif = GifSource(contentResolver.openInputStream(source)!!.use { it.readBytes() })
                        task.setEncodeParams(gif.width, gif.frameRate, gif.height)
                        GifInput(source, gif)
                    }
                    task.process(input)
                    task.getOutput() as FrameSelection?
                } catch (e: Exception) {
                    null
                }
            }
            // A source without frames cannot be edited: an empty source closes the editor.
            if (frames == null || frames.frameCount == 0) {
                viewModel.sourceType.value = null
            } else {
                // Set first, so it is already in place when observers of gifSource run, since
                // setting a LiveData value on the main thread dispatches at once.
                FrameSelection.current = frames
                viewModel.gifSource.value = frames
            }
        }
    }

    /**
     * Opens the save sheet for the edited picture, or video or GIF, whose (cropped) size the sheet
     * starts from; for a video or GIF with its trim, frames of a GIF, ms of a video.
     */
    fun exportMedia() {
        val viewModel = getViewModel()
        val media = previewFragment.baseView
        val width = media.getSourceMediaWidth()
        val height = media.getSourceMediaHeight()
        // Until the preview knows the source size there is nothing to size the save from, so the
        // call does nothing.
        if (width == 0 || height == 0) return
        val crop = viewModel.getCropValue().cropRect ?: Rect(0, 0, width, height)
        // A quarter or three-quarter turn swaps the export sides: a 400x300 crop at 90 degrees
        // exports as 300x400, at 180 as 400x300.
        val turned = viewModel.rotationValue.rotation % 180 != 0
        // A photo has no duration and no trim.
        val duration = (media as? VideoPlayer)?.getDuration() ?: 0
        // Without a trim the whole clip is kept: a 6000 ms video gives 0..6000, a photo 0..0.
        val trim = viewModel.trimMedia.value ?: Pair(0, duration)
        viewModel.rawParams.value = RawParam().apply {
            sourceWidth = crop.width()
            sourceHeight = crop.height()
            exportWidth = if (turned) crop.height() else crop.width()
            exportHeight = if (turned) crop.width() else crop.height()
            trimLeft = trim.first
            trimRight = trim.second
            this.duration = duration
            exportMediaType = viewModel.mediaType
        }
        // Photos get their own sheet; video and GIF share one.
        val sheet = if (viewModel.mediaType == MediaType.MEDIA_PHOTO) SaveSettingPhotoFragment() else SaveSettingFragment()
        sheet.show(supportFragmentManager, "save")
    }

    /** The edits of the preview, for the save. */
    private fun takeEdits(param: ExportParam) {
        val viewModel = getViewModel()
        param.rotationValue = viewModel.rotationValue
        param.cropValue = viewModel.getCropValue()
        // Missing colour and filter values fall back to the defaults, so the param never holds
        // null edits.
        param.colorValue = viewModel.request.value ?: ColorValue()
        param.filterId = viewModel.filterType.value ?: FilterEffect.FilterType.NONE
        param.meme = viewModel.currentMemeValue()
        // A new list is made, so adding or removing stickers after this leaves the saved set
        // unchanged; the sticker objects themselves stay shared.
        param.stickerList = ArrayList(viewModel.stickers.value.orEmpty())
    }

    /**
     * Renders the edited picture at the export size, writes it as a new item of the media store in
     * the chosen format (1 JPEG, otherwise PNG) and records it in the studio.
     */
    private fun savePhoto(param: ExportParam) {
        val viewModel = getViewModel()
        // Without a decoded source bitmap nothing is saved and exportState keeps its value.
        val source = viewModel.sourceType.value ?: return
        param.exportType = MediaType.MEDIA_PHOTO
        viewModel.exportState.value = PreviewState(0)
        lifecycleScope.launch {
            val saved = withContext(Dispatchers.IO) {
                try {
                    val picture = renderPhoto(source, param)
                    val jpeg = param.imageFormat == 1
                    val item = MediaUtils.createMediaItem(if (jpeg) "jpg" else "png")
                    contentResolver.openOutputStream(item.uri)!!.use {
                        // Quality 95 applies to JPEG only; PNG compression ignores it.
                        picture.compress(if (jpeg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 95, it)
                    }
                    // The studio row gets the display name, the relative path or the DATA path
                    // when that is absent, and duration 0 for a still.
                    val values = item.contentValues!!
                    StudioRepository.insert(StudioItem(
                        StorageUtil.mediaTypeToNumber(MediaType.MEDIA_PHOTO),
                        values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                        values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: values.getAsString(MediaStore.MediaColumns.DATA),
                        0, item.uri.toString(), System.currentTimeMillis()))
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            if (!saved) Toast.makeText(this@ExportActivity, R.string.unknown_error, Toast.LENGTH_SHORT).show()
            viewModel.exportState.value = PreviewState(if (saved) 2 else 3)
        }
    }

    /**
     * Saves the GIF meme's frames, or the video's range, each frame drawn as the photo is, as a new
     * GIF or MP4 of the media store, with a progress dialog whose cancel leaves none, and records
     * it in the studio.
     */
    private fun saveAnimated(param: ExportParam) {
        val viewModel = getViewModel()
        // Decoded frames mean a GIF meme; without them the video at mediaUri is exported.
        val frames = viewModel.gifSource.value
        // One renderer for every frame, so each frame gets the same crop, turn, colours, meme and
        // layers as a photo would.
        val render = { frame: Bitmap -> renderPhoto(frame, param) }
        val task: BaseMediaTask = if (frames != null) FrameExportTask(param, render) else VideoExportTask(true).apply {
            exportParam = param
            frameRenderer = render
        }
        // With no mediaUri the method returns before any state change or dialog.
        val input = frames ?: VideoInput(viewModel.mediaUri.value ?: return, previewFragment.baseView.getSourceMediaWidth(),
            previewFragment.baseView.getSourceMediaHeight(), param.trimLeft, param.trimRight)
        viewModel.exportState.value = PreviewState(0)
        // Cancelling the dialog asks the task to stop; the task answers through onCancel, which
        // closes the dialog with state 3.
        val dialog = ProgressDialog().also {
            it.listener = object : ProgressDialog.CancelListener {
                override fun onCancel() = task.cancel()
            }
            it.show(supportFragmentManager, "progress")
        }
        task.listener = object : TaskListener {
            override fun onStart() {}
            // The task runs on its own thread (see below), so each UI change is posted with
            // runOnUiThread.
            override fun onProgress(progress: Int) = runOnUiThread { dialog.setProgress(progress) }
            override fun onCancel() = runOnUiThread { finishSave(dialog, null) }
            override fun onFailed() = runOnUiThread {
                Toast.makeText(this@ExportActivity, R.string.unknown_error, Toast.LENGTH_SHORT).show()
                finishSave(dialog, null)
            }

            // Runs on the task's thread: the path lookup and studio insert happen there, and only
            // finishSave goes to the UI thread.
            override fun onComplete() {
                val uri = task.getOutput() as? Uri
                // A frame export gives its own duration; a video's is its trimmed span, e.g.
                // 2000..7000 gives 5000 ms.
                val duration = (task as? FrameExportTask)?.duration ?: (param.trimRight - param.trimLeft)
                val path = uri?.let { MediaUtils.getDataPathChecked(this@ExportActivity, it) }
                // A null output URI gives no item, which finishSave shows as failure (state 3).
                val item = uri?.let { StudioItem(StorageUtil.mediaTypeToNumber(param.exportType),
                    path?.let { File(it).name }, path, duration.toLong(), it.toString(), System.currentTimeMillis()) }
                item?.let { StudioRepository.insert(it) }
                runOnUiThread { finishSave(dialog, item) }
            }
        }
        // A plain thread rather than the lifecycle scope, so the export keeps running apart from
        // the activity's coroutines.
        thread { task.process(input) }
    }

    private fun finishSave(dialog: ProgressDialog, item: StudioItem?) {
        // dismissAllowingStateLoss, since this can run after the activity has saved its state.
        dialog.dismissAllowingStateLoss()
        getViewModel().exportState.value = PreviewState(if (item != null) 2 else 3)
    }

    /**
     * The source cropped, turned and flipped as the preview shows it, in its colours and filter,
     * placed in the area that the meme's
     * background leaves clear, under that background, with the layers on top where the preview
     * shows them.
     */
    private fun renderPhoto(source: Bitmap, param: ExportParam): Bitmap {
        val rotation = param.rotationValue
        val matrix = Matrix()
        // Flip, then turn: postScale and postRotate apply in the order called, and createBitmap
        // applies the matrix to the cropped region only.
        matrix.postScale(if (rotation.flipX) -1f else 1f, if (rotation.flipY) -1f else 1f)
        matrix.postRotate(rotation.rotation.toFloat())
        val crop = param.cropValue.cropRect ?: Rect(0, 0, source.width, source.height)
        // The result has the turned crop's size, e.g. a 400x300 crop at 90 degrees becomes
        // 300x400; filter=true smooths the turn.
        val turned = Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height(), matrix, true)
        param.prepareMemeBG()
        val width = param.exportWidth
        val height = param.exportHeight
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val place = param.imageRect(width, height)
        var picture = turned
        // The offscreen pass runs only when a colour change or filter is set, and on a copy
        // already scaled to place, so it works at output size instead of source size.
        if (!param.colorValue.isDefault || param.filterId != FilterEffect.FilterType.NONE) {
            picture = EditorImageRenderer.renderOffscreen(Bitmap.createScaledBitmap(turned, place.width(), place.height(), true),
                param.colorValue, FilterEffect.toFilter(param.filterId))
        }
        // A null source rect takes the whole picture, stretched to place.
        canvas.drawBitmap(picture, null, place, Paint(Paint.FILTER_BITMAP_FLAG))
        param.meme.bitmapBackGround?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        for (layer in param.stickerList) {
            // Null layers and layers without a view are skipped.
            val view = layer?.view ?: continue
            // The zero-size check also keeps the scale below from dividing by zero.
            if (!layer.visible || view.width == 0 || view.height == 0) continue
            // save and restore keep each layer's scale and matrix from stacking onto the next
            // layer.
            canvas.save()
            // Layer matrices are in the view's pixels; scaling by export over view size maps them,
            // e.g. a 1080-wide export over a 540-wide view doubles each x.
            canvas.scale(width.toFloat() / view.width, height.toFloat() / view.height)
            canvas.concat(layer.matrix)
            layer.draw(canvas)
            canvas.restore()
        }
        return output
    }
}
