/*
 * Handles two observed values, chosen by kind: kind 0 forwards an integer editor state to a
 * preview fragment, and kind 2 shows the list of saved items in the studio activity. Only kinds 0
 * and 2 have cases, so any other kind ignores the value.
 */
package app.background;


import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.ui.studio.ActivityStudio;

import kotlin.jvm.internal.Intrinsics;
import viewbinding.RecyclerListBinding;

import java.util.List;

/**
 * kind 0 passes an Integer to PreviewFragment.applyEditorState. kind 2 takes an ActivityStudio and
 * the list of saved items.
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
                ((PreviewFragment) this.target).applyEditorState((Integer) obj);
                return;
            case 2:
                ActivityStudio activityStudio = (ActivityStudio) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "t");
                RecyclerListBinding recyclerListBinding = activityStudio.binding;
                if (recyclerListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress view is hidden whenever a list arrives, empty or not.
                recyclerListBinding.progressView.setVisibility(8);
                // true ^ isEmpty() is a negation. A non-empty list hides the empty view (8 is
                // View.GONE), and an empty list shows it (0 is View.VISIBLE).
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
                // The list is passed on to the activity's mediaList only after the progress and
                // empty views are updated.
                activityStudio.mediaList.setValue(list);
                return;
        }
    }
}
