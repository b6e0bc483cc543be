package com.valmenix.memegenerator.ui.mediaviewer

import android.app.RecoverableSecurityException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.background.ClickActionListener
import app.editor.GifViewFragment
import app.editor.ImageViewFragment
import app.editor.MediaDetailSheet
import app.editor.VideoViewFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.mediastore.utils.StorageUtil
import com.valmenix.memegenerator.model.MediaInfo
import com.valmenix.memegenerator.model.studio.StudioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaType
import mediaviewer.MediaViewModel

/**
 * Shows one saved item (the intent's data) on a page for its kind, with its details, and deletes
 * it once the user confirms.
 */
open class ActivityMediaViewer : AppCompatActivity() {

    /** The item whose deletion waits for the user's consent. */
    @JvmField
    var pendingUri: Uri? = null

    private val deleteRequest = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        val uri = pendingUri
        if (it.resultCode == RESULT_OK && uri != null) {
            pendingUri = null
            processUri(uri)
        }
    }

    /** The kind of the item shown. */
    open fun mediaType(): MediaType = StorageUtil.getMediaType(this, intent.data)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_viewer)
        val uri = intent.data ?: return finish()
        val viewModel = ViewModelProvider(this)[MediaViewModel::class.java]
        val page: Fragment = when (mediaType()) {
            MediaType.MEDIA_GIF -> GifViewFragment()
            MediaType.MEDIA_VIDEO -> VideoViewFragment()
            else -> ImageViewFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.pageContainer, page).commitNow()
        viewModel.uriState.value = uri
        // A photo's page reads nothing of it; the GIF and video pages add what they find.
        if (page is ImageViewFragment) {
            val size = StorageUtil.getMediaSize(uri)
            viewModel.loadMedia(this, uri, MediaInfo().apply { width = size.first; height = size.second })
        }
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }
        findViewById<View>(R.id.detailButton).setOnClickListener { MediaDetailSheet().show(supportFragmentManager, "detail") }
        findViewById<View>(R.id.deleteButton).setOnClickListener(ClickActionListener(this, 1))
    }

    /** Deletes the item, first asking the system for consent where the item is not the app's. */
    fun deleteMedia() {
        val uri = intent.data ?: return
        try {
            processUri(uri)
        } catch (e: SecurityException) {
            val sender = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                MediaStore.createDeleteRequest(contentResolver, listOf(uri)).intentSender
            } else {
                (e as? RecoverableSecurityException)?.userAction?.actionIntent?.intentSender ?: throw e
            }
            pendingUri = uri
            deleteRequest.launch(IntentSenderRequest.Builder(sender).build())
        }
    }

    /** Removes the item from the media store and from the studio, then closes. */
    fun processUri(uri: Uri) {
        contentResolver.delete(uri, null, null)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { StudioRepository.deleteByUri(uri.toString()) }
            finish()
        }
    }
}
