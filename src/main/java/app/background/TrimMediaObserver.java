/*
 * Two observers in one, chosen by kind. Kind 0 applies a trim start and end to the preview's media
 * view and refreshes the frame overlay. Kind 1 shows the chosen gallery media and updates the
 * counters and controls that depend on it. Any other kind ignores the value. In kind 1 the
 * adapter, the stored mediaCount and the count label all take their value from the same list, so
 * they stay in step.
 */
package app.background;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.ui.gallery.ActivityGallery;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.dragadapter.ItemAdapter;
import viewbinding.ActivityGalleryBinding;
import mediaview.MediaView;
import overlay.OverlayController;

import java.util.List;

/**
 * kind 0 takes a PreviewFragment and a Pair of trim start and end. Kind 1 takes an ActivityGallery
 * and a media list.
 */
public final class TrimMediaObserver implements Observer {

    public final int kind;
    public final Object target;

    public TrimMediaObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PreviewFragment previewFragment = (PreviewFragment) this.target;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "trimVal");
                int intValue = ((Number) pair.getFirst()).intValue();
                int intValue2 = ((Number) pair.getSecond()).intValue();
                MediaView trimView = previewFragment.baseView;
                if (trimView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("baseView");
                    throw null;
                } else {
                    // The overlay's progress is refreshed only after the new trim is set on the
                    // media view; with no overlay, only the trim is applied.
                    trimView.setTrim(intValue, intValue2);
                    OverlayController frameOverlay = previewFragment.frameOverlay;
                    if (frameOverlay != null) {
                        frameOverlay.updateProgress();
                        return;
                    }
                    return;
                }
            case 1:
                ActivityGallery activityGallery = (ActivityGallery) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "medias");
                ItemAdapter itemAdapter = activityGallery.mediaAdapter;
                // Both mediaAdapter and binding must be set before the first emission, or an
                // uninitialized-property exception is thrown.
                if (itemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaAdapter");
                    throw null;
                }
                itemAdapter.setItems(list);
                int size = list.size();
                // mediaCount is stored on the activity as well as shown; for example, three items
                // give mediaCount 3 and the label "3".
                activityGallery.mediaCount = size;
                ActivityGalleryBinding activityGalleryBinding = activityGallery.binding;
                if (activityGalleryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityGalleryBinding.mediaCountText.setText(String.valueOf(size));
                ActivityGalleryBinding activityGalleryBinding2 = activityGallery.binding;
                if (activityGalleryBinding2 != null) {
                    // An empty list disables the done button and hides the selection bar with
                    // View.GONE; any item enables the button and shows the bar with View.VISIBLE.
                    activityGalleryBinding2.doneButton.setEnabled(!list.isEmpty());
                    ActivityGalleryBinding activityGalleryBinding3 = activityGallery.binding;
                    if (activityGalleryBinding3 != null) {
                        activityGalleryBinding3.selectionBar.setVisibility(!list.isEmpty() ? 0 : 8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
