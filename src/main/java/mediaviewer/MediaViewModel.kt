package mediaviewer

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.mediastore.utils.StorageUtil
import com.valmenix.memegenerator.model.MediaInfo
import gif.GifSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The media viewer's state: the item shown, its decoded GIF, whether its page's controls show and
 * its details.
 */
class MediaViewModel : ViewModel() {
    val uriState = MutableLiveData<Uri>()
    val gifSource = MutableLiveData<GifSource>()
    val controlState = MutableLiveData<Boolean>()
    val mediaInfo = MutableLiveData<MediaInfo>()

    /** Adds the item's name, path and size from the media store to what its page found out. */
    fun loadMedia(context: Context, uri: Uri?, info: MediaInfo) {
        if (uri != null) StorageUtil.getMediaInfo(context, info, uri)
        mediaInfo.value = info
    }

    /** Reads the GIF at the Uri off the main thread; one that cannot be read has no frames. */
    fun loadGif(uri: Uri) = viewModelScope.launch {
        gifSource.value = withContext(Dispatchers.IO) {
            val bytes = try {
                GCApp.instance.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            } catch (e: Exception) {
                null
            }
            GifSource(bytes ?: ByteArray(0))
        }
    }

    companion object {
        /** Shows the page's controls, now that there is media to play. */
        @JvmStatic
        fun refresh(viewModel: MediaViewModel) {
            viewModel.controlState.value = true
        }
    }
}
