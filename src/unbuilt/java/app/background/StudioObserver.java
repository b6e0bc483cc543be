package app.background;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.ui.studio.ActivityStudio;

import picker.MediaPicker;
import media.MediaType;
import kotlin.jvm.internal.Intrinsics;
import model.MediaItem;
import viewbinding.RecyclerListBinding;

import java.util.List;

/**
 * kind 0 passes an Integer to PreviewFragment.applyEditorState. kind 1 takes a MediaPicker and a
 * video Uri. Any other kind takes an ActivityStudio and a list.
 */
public final class StudioObserver implements Observer {

    public final int kind;
    public final Object target;

    public StudioObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PreviewFragment.applyEditorState((PreviewFragment) this.target, (Integer) obj);
                return;
            case 1:
                MediaPicker mediaPicker = (MediaPicker) this.target;
                Uri uri = (Uri) obj;
                int i2 = MediaPicker.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mediaPicker, "this$0");
                Intrinsics.checkNotNullParameter(uri, "uri");
                mediaPicker.onVideoSelected(new MediaItem(MediaType.MEDIA_VIDEO, uri));
                return;
            default:
                ActivityStudio activityStudio = (ActivityStudio) this.target;
                List list = (List) obj;
                int i = ActivityStudio.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activityStudio, "this$0");
                Intrinsics.checkNotNullParameter(list, "t");
                RecyclerListBinding recyclerListBinding = activityStudio.binding;
                if (recyclerListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress view is hidden on every result, including an empty one.
                recyclerListBinding.progressView.setVisibility(8);
                // true ^ x is !x, so the empty view shows only for an empty list.
                if (true ^ list.isEmpty()) {
                    RecyclerListBinding recyclerListBinding3 = activityStudio.binding;
                    if (recyclerListBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    recyclerListBinding3.emptyView.setVisibility(8);
                } else {
                    RecyclerListBinding recyclerListBinding4 = activityStudio.binding;
                    if (recyclerListBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    recyclerListBinding4.emptyView.setVisibility(0);
                }
                // The list is republished after the views are updated, even when it is empty.
                activityStudio.mediaList.setValue(list);
                return;
        }
    }
}
