/*
 * Takes each decoded GIF source from the observed data and either shows it or gives up. The source
 * is always stored on the fragment. When width, height and frame count are all positive, it goes
 * into the fragment's GIFView, that view is handed to the overlay controller, and a MediaInfo is
 * filled and passed to the view model's loadMedia, followed by a refresh. The fragment's
 * gifMediaController and viewModel must be set before a value arrives, or Kotlin's
 * uninitialized-property exception is thrown.
 */
package app.editor;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.R;
import com.valmenix.memegenerator.media.view.GIFView;
import com.valmenix.memegenerator.model.MediaInfo;

import gif.GifSource;
import gif.GifViewBinding;

import kotlin.jvm.internal.Intrinsics;

import mediaviewer.MediaViewModel;
import overlay.OverlayController;

public final class GifSourceObserver implements Observer<Object> {
    public final GifViewFragment owner;

    public GifSourceObserver(GifViewFragment gifViewFragment) {
        owner = gifViewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not a GifSource fails here with ClassCastException, and a null passes
        // the cast but then fails the Kotlin parameter check.
        GifSource gifSource = (GifSource) obj;
        Intrinsics.checkNotNullParameter(gifSource, "gifSource");
        GifViewFragment gifViewFragment = owner;
        // Stored before validation, so even a source rejected below stays set on the fragment.
        gifViewFragment.setGifLoader(gifSource);
        boolean valid = true;
        // For example, width 200, height 0 and 12 frames give false, and control goes to the toast
        // path.
        if (gifSource.getWidth() <= 0 || gifSource.getHeight() <= 0 || gifSource.getFrameCount() <= 0) {
            valid = false;
        }
        if (valid) {
            GifViewBinding binding = gifViewFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.gifView.setSource(gifSource);
            OverlayController controller = gifViewFragment.gifMediaController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gifMediaController");
                throw null;
            }
            GifViewBinding binding2 = gifViewFragment.getBinding();
            Intrinsics.checkNotNull(binding2);
            GIFView gifView = binding2.gifView;
            Intrinsics.checkNotNullExpressionValue(gifView, "gifView");
            controller.setMediaControl(gifView);
            // Posted to the container's message queue, so the sync runs after this callback
            // returns rather than inside it.
            controller.getContainer().post(() -> controller.syncWithPlayer(gifView));
            controller.updatePlayState(gifView.isPlaying());
            MediaViewModel viewModel = gifViewFragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // An existing MediaInfo is reused, so its other fields keep their values; a new one is
            // made only when none is present.
            MediaInfo info = viewModel.getMediaInfo().getValue();
            if (info == null) {
                info = new MediaInfo();
            }
            info.setWidth(gifSource.getWidth());
            info.setHeight(gifSource.getHeight());
            int frameCount = gifSource.getFrameCount();
            info.setFrameCount(frameCount);
            // Frames times 1000 divided by the frame rate: 30 frames at a rate of 10 give 3000.
            info.setDuration((int) ((frameCount * 1000) / gifSource.getFrameRate()));
            MediaViewModel viewModel2 = gifViewFragment.viewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The uri passed here is the one UriObserver stored with setUri before loading began.
            viewModel2.loadMedia(gifViewFragment.requireContext(), gifViewFragment.getUri(), info);
            MediaViewModel viewModel3 = gifViewFragment.viewModel;
            if (viewModel3 != null) {
                MediaViewModel.refresh(viewModel3);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        // Failure path: shows a long toast (1 is Toast.LENGTH_LONG) and finishes the activity. If
        // getActivity() returns null, nothing happens.
        Activity activity = gifViewFragment.getActivity();
        if (activity != null) {
            Toast.makeText(activity, R.string.failed_to_open, 1).show();
            activity.finish();
        }
    }
}
