package app.background;

import android.view.View;

import media.MediaType;

/**
 * kind 2 opens the gallery for a photo to add to the frame manager's GIF; kind 3 (GIF picked on the
 * save sheet) shows the GIF settings. The target must match
 * the kind, or the cast throws.
 */
public final class PhotoAddClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PhotoAddClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((FramePickerFragment) target).openGallery(MediaType.MEDIA_PHOTO);
                return;
            case 3:
                ((SaveSettingFragment) target).updateCompressVisibility();
                return;
        }
    }
}
