/*
 * Dispatches three kinds of observed values: kind 0 sets a playback rate on the preview's media
 * view, kind 1 handles the list of gallery albums, and any other kind hands a URI to a video view
 * fragment. The album branch works with the gallery activity and its view model. It reuses
 * currentAlbumId, which AlbumSelectObserver writes, to restore the previous choice, clears the old
 * current album's selected flag, and publishes the choice through selectedAlbum. The video branch
 * loads only when the fragment's released flag is set; otherwise the URI is stored but not loaded.
 */
package app.background;


import android.net.Uri;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.ui.gallery.ActivityGallery;

import albums.GalleryViewModel;
import com.valmenix.memegenerator.mediastore.media.SharedStorageAlbum;
import kotlin.jvm.internal.Intrinsics;
import mediaview.MediaView;
import video.VideoViewBinding;
import viewbinding.ActivityGalleryBinding;
import app.editor.VideoViewFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiStateObserver implements Observer {

    public final int kind;
    public final Object target;

    public MultiStateObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        MediaView previewView = null;
        switch (this.kind) {
            case 0:
                PreviewFragment previewFragment = (PreviewFragment) this.target;
                float floatValue = ((Float) obj).floatValue();
                MediaView previewView2 = previewFragment.baseView;
                if (previewView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("baseView");
                } else {
                    previewView = previewView2;
                }
                previewView.setRate(floatValue);
                return;
            case 1:
                ActivityGallery activityGallery = (ActivityGallery) this.target;
                List<SharedStorageAlbum> list = (List<SharedStorageAlbum>) obj;
                Intrinsics.checkNotNullParameter(list, "videoGroups");
                // Two or more albums enable the album button; with one album or none there is
                // nothing to switch between.
                if (list.size() > 1) {
                    ActivityGalleryBinding activityGalleryBinding = activityGallery.binding;
                    if (activityGalleryBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityGalleryBinding.albumButton.setEnabled(true);
                    // Reselect the album that was open before, if it is still there.
                    for (SharedStorageAlbum album : list) {
                        if (album.getBucketId() == activityGallery.currentAlbumId) {
                            GalleryViewModel galleryViewModel = activityGallery.getViewModel();
                            SharedStorageAlbum album2 = galleryViewModel.currentAlbum;
                            // The old current album is unflagged first, so the previous and new
                            // albums are not both marked selected.
                            if (album2 != null) {
                                album2.setSelected(false);
                            }
                            album.setSelected(true);
                            galleryViewModel.currentAlbum = album;
                            galleryViewModel.selectedAlbum.setValue(album);
                            return;
                        }
                    }
                    // No album matched the saved id, so the first one is chosen; get(0) is safe
                    // because the list has at least two entries here.
                    SharedStorageAlbum album3 = list.get(0);
                    GalleryViewModel galleryViewModel2 = activityGallery.getViewModel();
                    Intrinsics.checkNotNullParameter(album3, "album");
                    SharedStorageAlbum album4 = galleryViewModel2.currentAlbum;
                    if (album4 != null) {
                        album4.setSelected(false);
                    }
                    album3.setSelected(true);
                    galleryViewModel2.currentAlbum = album3;
                    galleryViewModel2.selectedAlbum.setValue(album3);
                    return;
                } else {
                    ActivityGalleryBinding activityGalleryBinding2 = activityGallery.binding;
                    if (activityGalleryBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 8 is View.GONE. The dropdown is removed, singleAlbum is set, and the media
                    // list is reset to empty instead of an album being loaded.
                    activityGalleryBinding2.albumDropdown.setVisibility(8);
                    activityGallery.singleAlbum = true;
                    activityGallery.getViewModel().medias.setValue(new ArrayList());
                    return;
                }
            default:
                VideoViewFragment videoViewFragment = (VideoViewFragment) this.target;
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(uri, "uri");
                videoViewFragment.setUri(uri);
                // The released flag gates loading. It is cleared before setVideoURI, so later URI
                // emissions only update the stored URI until the flag is set true again.
                AtomicBoolean atomicBoolean = videoViewFragment.getReleased();
                if (atomicBoolean.get()) {
                    // The URI is read back from the fragment after setUri; if it is null, nothing
                    // loads and the flag stays set.
                    Uri uri2 = videoViewFragment.getUri();
                    if (uri2 != null) {
                        atomicBoolean.set(false);
                        VideoViewBinding fragmentVideoViewBinding = videoViewFragment.getBinding();
                        Intrinsics.checkNotNull(fragmentVideoViewBinding);
                        fragmentVideoViewBinding.videoView.setVideoURI(uri2);
                        VideoViewBinding fragmentVideoViewBinding2 = videoViewFragment.getBinding();
                        Intrinsics.checkNotNull(fragmentVideoViewBinding2);
                        // The fragment itself receives the prepared, completion and error
                        // callbacks for the new source.
                        fragmentVideoViewBinding2.videoView.setOnPreparedListener(videoViewFragment);
                        VideoViewBinding fragmentVideoViewBinding3 = videoViewFragment.getBinding();
                        Intrinsics.checkNotNull(fragmentVideoViewBinding3);
                        fragmentVideoViewBinding3.videoView.setOnCompletionListener(videoViewFragment);
                        VideoViewBinding fragmentVideoViewBinding4 = videoViewFragment.getBinding();
                        Intrinsics.checkNotNull(fragmentVideoViewBinding4);
                        fragmentVideoViewBinding4.videoView.setOnErrorListener(videoViewFragment);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
