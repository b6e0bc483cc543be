/*
 * Each gallery state lives in a field exposed to Java through @JvmField, and observers follow the
 * LiveData fields. loadAlbums fills albums from storage, while medias is filled from outside, as
 * AlbumLoadBlock does.
 */
package albums

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmenix.memegenerator.mediastore.media.SharedStorageAlbum
import com.valmenix.memegenerator.mediastore.media.SharedStorageMedia
import com.valmenix.memegenerator.mediastore.utils.StorageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaType

/**
 * The gallery's state: the albums of the wanted kind of media, the album shown and its media,
 * and what the camera captured.
 */
class GalleryViewModel : ViewModel() {
    @JvmField
    val albums = MutableLiveData<List<SharedStorageAlbum>>()

    /**
     * This is a plain field, not LiveData, so changing it notifies no observer.
     */
    @JvmField
    var currentAlbum: SharedStorageAlbum? = null

    @JvmField
    val selectedAlbum = MutableLiveData<SharedStorageAlbum>()

    @JvmField
    val medias = MutableLiveData<List<SharedStorageMedia>>()

    @JvmField
    val photoUri = MutableLiveData<Uri>()

    @JvmField
    val videoUri = MutableLiveData<Uri>()

    fun loadAlbums(context: Context, mediaType: MediaType) {
        // viewModelScope cancels the load when the view model is cleared. The query runs on IO,
        // and its result is set back on the launching main dispatcher.
        viewModelScope.launch {
            albums.value = withContext(Dispatchers.IO) { StorageUtil.getAllAlbums(context, mediaType) }
        }
    }
}
