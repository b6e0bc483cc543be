/*
 * Applies each emitted meme value to the preview fragment's media view. A null value fails the
 * parameter check, and an unset baseView throws an uninitialized-property exception, so values
 * must only arrive after baseView is assigned.
 */
package app.background;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.model.editor.MemeValue;
import kotlin.jvm.internal.Intrinsics;
import mediaview.MediaView;

public final class MemeValueObserver implements Observer {

    public final PreviewFragment owner;

    public MemeValueObserver(PreviewFragment previewFragment) {
        this.owner = previewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MemeValue memeValue = (MemeValue) obj;
        PreviewFragment previewFragment = this.owner;
        Intrinsics.checkNotNullParameter(memeValue, "meme");
        MediaView previewView = previewFragment.baseView;
        if (previewView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseView");
            throw null;
        }
        previewView.setMeme(memeValue);
    }
}
