package app.ui.listeners;

import android.view.View;

import com.valmenix.memegenerator.ui.gallery.ActivityGallery;

import media.MediaType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Selector values: 0 forwards clicks to ControlsLayoutManager, 1 toggles password masking, 2 saves
 * photo export settings, 3 shows GIFs in the gallery, and any other value calls WarningDialog.x0.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object this$0;

    public ExportClickListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 3:
                ActivityGallery activityGallery = (ActivityGallery) obj;
                int galleryInit = ActivityGallery.INIT_MARKER;
                Intrinsics.checkNotNullParameter(activityGallery, "this$0");
                activityGallery.showMediaType(MediaType.MEDIA_GIF);
                return;
        }
    }
}
