package app.background;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.ui.gallery.ActivityGallery;

import albums.AlbumLoadBlock;
import albums.GalleryViewModel;
import kotlin.jvm.internal.Intrinsics;
import model.Album;
import viewbinding.ActivityGalleryBinding;

/**
 * kind 0 passes a Boolean to PreviewFragment.applyBoomerang. Any other kind expects an
 * ActivityGallery and an Album.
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
                PreviewFragment.applyBoomerang((PreviewFragment) this.target, (Boolean) obj);
                return;
            default:
                ActivityGallery activityGallery = (ActivityGallery) this.target;
                Album album = (Album) obj;
                int i = ActivityGallery.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activityGallery, "this$0");
                Intrinsics.checkNotNullParameter(album, "album");
                // Remembering the id lets a later album list reselect this album; see
                // MultiStateObserver kind 1.
                activityGallery.currentAlbumId = album.id;
                ActivityGalleryBinding activityGalleryBinding = activityGallery.binding;
                if (activityGalleryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityGalleryBinding.albumTitle.setText(album.name);
                GalleryViewModel galleryViewModel = activityGallery.getViewModel();
                // Start loading the selected album's media in the view model's scope.
                com.google.android.play.core.appupdate.d_2.w(androidx.activity.e0_2.s(galleryViewModel), null,
                        new AlbumLoadBlock(galleryViewModel, activityGallery, album, null), 3);
                return;
        }
    }
}
