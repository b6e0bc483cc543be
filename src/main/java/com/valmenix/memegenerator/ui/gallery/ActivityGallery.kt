package com.valmenix.memegenerator.ui.gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import app.dragadapter.ItemHost
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import albums.GalleryViewModel
import app.background.AlbumSelectObserver
import app.background.MultiStateObserver
import app.background.TrimMediaObserver
import app.dragadapter.ItemAdapter
import app.media.BitmapCacheTask
import app.ui.adapter.AlbumAdapter
import app.ui.adapter.GalleryMediaAdapter
import app.ui.listeners.ExportClickListener
import app.ui.listeners.PermissionClickListener
import com.valmenix.memegenerator.mediastore.media.PickerType
import com.valmenix.memegenerator.mediastore.media.SharedStorageAlbum
import com.valmenix.memegenerator.mediastore.media.SharedStorageMedia
import com.valmenix.memegenerator.mediastore.utils.StorageUtil
import com.valmenix.memegenerator.ui.export.ExportActivity
import com.valmenix.memegenerator.ui.mediaviewer.ActivityMediaViewerEx
import com.valmenix.memegenerator.ui.videocutter.ActivityVideoCutter
import com.zipoapps.permissions.MultiplePermissionsRequester
import frames.GifInput
import frames.ImageInput
import frames.MediaInput
import gif.GifSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaType
import viewbinding.ActivityGalleryBinding

/**
 * The gallery: the albums of the device's media store and the chosen album's items of the wanted
 * kind ("extra_media_type"). A picked item goes on by the meme it is for ("extra_target_type"),
 * or back to the caller when the gallery is a picker ("extra_picker_type").
 */
class ActivityGallery : AppCompatActivity() {

    lateinit var binding: ActivityGalleryBinding
    lateinit var mediaAdapter: ItemAdapter
    private val albumAdapter = AlbumAdapter()

    @JvmField
    var mediaType = MediaType.MEDIA_PHOTO

    @JvmField
    var targetType = MediaType.MEDIA_PHOTO

    @JvmField
    var pickerType: PickerType? = null

    @JvmField
    var mediaCount = 0

    @JvmField
    var currentAlbumId = DEFAULT_VALUE.toLong()

    @JvmField
    var singleAlbum = false

    @JvmField
    val permissionsRequesterCamera = MultiplePermissionsRequester(this, arrayOf(Manifest.permission.CAMERA))

    /** The cutter of a video to add to a GIF; its RESULT_OK closes the gallery with RESULT_OK. */
    @JvmField
    val gifAppendLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /** The camera's capture comes back as the view model's photoUri or videoUri. */
    @JvmField
    val videoCaptureLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            when (mediaType) {
                MediaType.MEDIA_PHOTO -> getViewModel().photoUri.value = uri
                MediaType.MEDIA_VIDEO -> getViewModel().videoUri.value = uri
                else -> {}
            }
        }
    }

    fun getViewModel(): GalleryViewModel = ViewModelProvider(this)[GalleryViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mediaType = intent.getSerializableExtra(EXTRA_MEDIA_TYPE) as? MediaType ?: MediaType.MEDIA_PHOTO
        targetType = intent.getSerializableExtra(EXTRA_TARGET_TYPE) as? MediaType ?: mediaType
        pickerType = intent.getSerializableExtra(EXTRA_PICKER_TYPE) as? PickerType

        val viewModel = getViewModel()
        mediaAdapter = GalleryMediaAdapter().apply {
            host = object : ItemHost() {
                override fun onItemClick(pos: Int) {
                    onMediaPicked((getItem(pos) as SharedStorageMedia).uri)
                }
            }
        }
        binding.mediaList.layoutManager = GridLayoutManager(this, 3)
        binding.mediaList.adapter = mediaAdapter
        albumAdapter.host = object : ItemHost() {
            override fun onItemClick(pos: Int) {
                val album = albumAdapter.getItem(pos) as SharedStorageAlbum
                viewModel.currentAlbum?.selected = false
                album.selected = true
                viewModel.currentAlbum = album
                viewModel.selectedAlbum.value = album
                binding.albumDropdown.visibility = View.GONE
            }
        }
        binding.albumDropdown.layoutManager = LinearLayoutManager(this)
        binding.albumDropdown.adapter = albumAdapter
        binding.albumButton.setOnClickListener {
            binding.albumDropdown.visibility =
                if (binding.albumDropdown.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.cameraButton.setOnClickListener(PermissionClickListener(this, 2))
        binding.gifButton.setOnClickListener(ExportClickListener(this, 3))

        viewModel.albums.observe(this) { albumAdapter.setItems(it) }
        viewModel.albums.observe(this, MultiStateObserver(this, 1))
        viewModel.selectedAlbum.observe(this, AlbumSelectObserver(this, 1))
        viewModel.medias.observe(this, TrimMediaObserver(this, 1))
        viewModel.medias.observe(this) { binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE }
        viewModel.photoUri.observe(this) { onMediaPicked(it) }
        viewModel.videoUri.observe(this) { onMediaPicked(it) }
        showMediaType(mediaType)
    }

    /** Shows the albums of another kind of media. */
    fun showMediaType(type: MediaType) {
        mediaType = type
        getViewModel().loadAlbums(applicationContext, type)
    }

    /**
     * Routes a picked item by the kind of media shown. A photo must really be one: it goes back to
     * the caller of a sticker picker, or to the editor for a photo meme. A GIF opens in the viewer,
     * a video in the cutter. A photo or GIF to add to a GIF gives it its frames.
     */
    fun onMediaPicked(uri: Uri?) {
        if (uri == null) return
        when (mediaType) {
            MediaType.MEDIA_VIDEO -> {
                val cutter = Intent(this, ActivityVideoCutter::class.java).setData(uri).putExtra(EXTRA_TARGET_TYPE, targetType)
                // A video to add to a GIF comes back through its launcher; otherwise the cutter
                // leads on to the editor.
                if (pickerType == PickerType.GIF_APPEND) {
                    gifAppendLauncher.launch(cutter.putExtra(EXTRA_PICKER_TYPE, PickerType.GIF_APPEND))
                } else {
                    startActivity(cutter)
                }
            }
            MediaType.MEDIA_PHOTO -> {
                if (StorageUtil.getMediaType(this, uri) != MediaType.MEDIA_PHOTO) return
                if (pickerType == PickerType.STICKER_PICKER) {
                    setResult(Activity.RESULT_OK, Intent().setData(uri))
                    finish()
                } else if (pickerType == PickerType.GIF_APPEND) {
                    appendFrames(uri) { ImageInput(uri) }
                } else if (targetType == MediaType.MEDIA_PHOTO) {
                    startActivity(Intent(this, ExportActivity::class.java).setData(uri)
                        .putExtra(EXTRA_TARGET_TYPE, targetType))
                }
            }
            MediaType.MEDIA_GIF -> if (pickerType == PickerType.GIF_APPEND) {
                appendFrames(uri) { GifInput(uri, GifSource(contentResolver.openInputStream(uri)!!.use { it.readBytes() })) }
            } else startActivity(Intent(this, ActivityMediaViewerEx::class.java).setData(uri)
                .putExtra("SHARE_MEDIA_TYPE", MediaType.MEDIA_GIF).putExtra(EXTRA_TARGET_TYPE, targetType))
            else -> {}
        }
    }

    /** Adds the frames of the picked photo or GIF to the GIF being edited, and hands back to it. */
    private fun appendFrames(uri: Uri, input: () -> MediaInput) {
        lifecycleScope.launch {
            val added = withContext(Dispatchers.IO) {
                try {
                    BitmapCacheTask.append(input())
                    true
                } catch (e: Exception) {
                    false
                }
            }
            setResult(if (added) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent().setData(uri))
            finish()
        }
    }

    companion object {
        const val DEFAULT_VALUE = -1
        const val EXTRA_MEDIA_TYPE = "extra_media_type"
        const val EXTRA_TARGET_TYPE = "extra_target_type"
        const val EXTRA_PICKER_TYPE = "extra_picker_type"
    }
}
