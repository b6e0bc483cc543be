/*
 * Because the class implements the suspend function type (CoroutineScope) -> Unit, an instance can
 * be passed wherever a coroutine block is expected. When run, it reads the album's media through
 * StorageUtil and stores the result in the view model's medias.
 */
package albums

import com.valmenix.memegenerator.mediastore.media.SharedStorageAlbum
import com.valmenix.memegenerator.mediastore.utils.StorageUtil
import com.valmenix.memegenerator.ui.gallery.ActivityGallery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads an album's media off the main thread into the gallery's view model.
 */
class AlbumLoadBlock(
    private val viewModel: GalleryViewModel,
    private val gallery: ActivityGallery,
    private val album: SharedStorageAlbum
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = gallery.applicationContext
        // withContext resumes on the caller's dispatcher before the assignment. Setting value
        // (rather than posting it) requires the main thread, so the block has to be launched on a
        // main-thread scope.
        viewModel.medias.value = withContext(Dispatchers.IO) { StorageUtil.getAlbumMedia(context, album) }
    }
}
