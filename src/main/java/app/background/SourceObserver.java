/*
 * Feeds the source bitmap into the preview fragment's media view. Only kind 0 has a case, so any
 * other kind ignores the value. A null bitmap, or one with zero width or height, shows a long
 * error toast and finishes the host activity instead of loading.
 */
package app.background;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.R;

import kotlin.jvm.internal.Intrinsics;
import mediaview.MediaView;
import screen.EditorScreen;

/**
 * kind 0 takes a PreviewFragment and a Bitmap that may be null.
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
                // An empty or missing source bitmap cannot be edited, so leave the screen.
                if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    Toast.makeText(previewFragment.requireContext(), R.string.unknown_error, 1).show();
                    // When the fragment has no activity, getActivity returns null and only the
                    // toast is shown.
                    Activity activity = previewFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                // A valid bitmap with an unset baseView throws rather than being dropped.
                MediaView previewView = previewFragment.baseView;
                if (previewView != null) {
                    previewView.setSource(bitmap);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("baseView");
                    throw null;
                }
        }
    }
}
