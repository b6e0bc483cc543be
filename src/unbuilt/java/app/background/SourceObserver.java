package app.background;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.R;

import picker.MediaPicker;
import media.MediaType;
import kotlin.jvm.internal.Intrinsics;
import model.MediaItem;
import preview.PreviewView;
import screen.EditorScreen;

/**
 * kind 0 takes a PreviewFragment and a Bitmap that may be null. Any other kind takes a MediaPicker
 * and a non-null Uri.
 */
public final class SourceObserver implements Observer {

    public final int kind;
    public final EditorScreen target;

    public SourceObserver(EditorScreen editorScreen, int i) {
        this.kind = i;
        this.target = editorScreen;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PreviewFragment previewFragment = (PreviewFragment) this.target;
                Bitmap bitmap = (Bitmap) obj;
                int i = PreviewFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(previewFragment, "this$0");
                // An empty or missing source bitmap cannot be edited, so leave the screen.
                if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    // 1 is Toast.LENGTH_LONG.
                    Toast.makeText(previewFragment.I(), R.string.unknown_error, 1).show();
                    Activity activity = previewFragment.getActivity();
                    // Without an attached activity, only the toast is shown and the screen stays
                    // open.
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                PreviewView previewView = previewFragment.mediaView;
                if (previewView != null) {
                    previewView.setSource(bitmap);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("baseView");
                    throw null;
                }
            default:
                MediaPicker mediaPicker = (MediaPicker) this.target;
                Uri uri = (Uri) obj;
                int i2 = MediaPicker.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mediaPicker, "this$0");
                Intrinsics.checkNotNullParameter(uri, "uri");
                // Photo path; the matching video path is StudioObserver kind 1.
                mediaPicker.onPhotoSelected(new MediaItem(MediaType.MEDIA_PHOTO, uri));
                return;
        }
    }
}
