/*
 * Routes LiveData emissions to one of two screens, chosen by the kind given at construction: kind
 * 0 forwards a flag to a preview fragment, and kind 1 reacts to a gallery album being chosen. For
 * kind 1, the album's bucket id is stored on the activity first. Then the title label is updated,
 * and media loading starts as a coroutine owned by the gallery view model.
 */
package app.background;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.ui.gallery.ActivityGallery;

import albums.AlbumLoadBlock;
import albums.GalleryViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.valmenix.memegenerator.mediastore.media.SharedStorageAlbum;
import viewbinding.ActivityGalleryBinding;

/**
 * kind 0 passes a Boolean to PreviewFragment.applyBoomerang. Kind 1 expects an ActivityGallery and
 * the album picked.
 */
public final class AlbumSelectObserver implements Observer {

    public final int kind;
    public final Object target;

    public AlbumSelectObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((PreviewFragment) this.target).applyBoomerang((Boolean) obj);
                return;
            case 1:
                ActivityGallery activityGallery = (ActivityGallery) this.target;
                SharedStorageAlbum album = (SharedStorageAlbum) obj;
                Intrinsics.checkNotNullParameter(album, "album");
                // currentAlbumId is the value MultiStateObserver kind 1 matches against when a new
                // album list arrives, so storing it here lets that choice be restored.
                activityGallery.currentAlbumId = album.getBucketId();
                ActivityGalleryBinding activityGalleryBinding = activityGallery.binding;
                // If the binding is unset, this throws an uninitialized-property exception instead
                // of going on with null.
                if (activityGalleryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityGalleryBinding.albumTitle.setText(album.getAlbumName());
                GalleryViewModel galleryViewModel = activityGallery.getViewModel();
                // Start loading the selected album's media in the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(galleryViewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new AlbumLoadBlock(galleryViewModel, activityGallery, album));
                return;
        }
    }
}
