package app.editor;

import android.net.Uri;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import mediaviewer.MediaViewModel;

public final class UriObserver implements Observer<Object> {
    public final GifViewFragment owner;

    public UriObserver(GifViewFragment gifViewFragment) {
        owner = gifViewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(uri, "uri");
        GifViewFragment gifViewFragment = owner;
        // The uri is stored on the fragment before loading starts, so GifSourceObserver can pass
        // it on later to loadMedia.
        gifViewFragment.setUri(uri);
        MediaViewModel viewModel = gifViewFragment.viewModel;
        if (viewModel != null) {
            // Starts loading the GIF at this uri.
            viewModel.loadGif(uri);
        } else {
            // This always throws, so the following throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
