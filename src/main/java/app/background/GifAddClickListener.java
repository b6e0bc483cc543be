package app.background;

import android.view.View;

import media.MediaType;

/**
 * kind 0 opens the gallery for a GIF to add to the frame manager's GIF; kind 1 (MP4 picked on the
 * save sheet) hides the GIF settings. The target must match the kind, or the cast throws.
 */
public final class GifAddClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public GifAddClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((FramePickerFragment) target).openGallery(MediaType.MEDIA_GIF);
                return;
            case 1:
                ((SaveSettingFragment) target).updateCompressVisibility();
                return;
        }
    }
}
