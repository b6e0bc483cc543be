package app.editor;

import android.net.Uri;

import androidx.activity.e0_2;
import androidx.lifecycle.b0_2;

import kotlin.jvm.internal.Intrinsics;

import mediaviewer.LoadGifCoroutine;
import mediaviewer.MediaViewModel;

public final class UriObserver implements b0_2 {
    public final GifViewFragment owner;

    public UriObserver(GifViewFragment gifViewFragment) {
        owner = gifViewFragment;
    }

    @Override
    public final void a(Object obj) {
        Uri uri = (Uri) obj;
        int defaultValue = GifViewFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(uri, "uri");
        GifViewFragment gifViewFragment = owner;
        // The uri is stored on the fragment before loading starts, so GifSourceObserver can pass
        // it on later to updateMediaInfo.
        gifViewFragment.uri = uri;
        MediaViewModel viewModel = gifViewFragment.viewModel;
        if (viewModel != null) {
            // Starts a LoadGifCoroutine for this uri.
            com.google.android.play.core.appupdate.d_2.w(e0_2.s(viewModel), null, new LoadGifCoroutine(viewModel, uri, null), 3);
        } else {
            // This always throws, so the following throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
