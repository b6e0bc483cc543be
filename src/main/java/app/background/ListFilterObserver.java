package app.background;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.model.editor.RotationValue;
import kotlin.jvm.internal.Intrinsics;
import mediaview.MediaView;
import screen.EditorScreen;


/**
 * Kind 1 takes a PreviewFragment and a RotationValue.
 */
public final class ListFilterObserver implements Observer {

    public final int kind;
    public final EditorScreen target;

    public ListFilterObserver(EditorScreen editorScreen, int i) {
        this.kind = i;
        this.target = editorScreen;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 1:
                EditorScreen editorScreen2 = this.target;
                RotationValue rotationValue = (RotationValue) obj;
                int i2 = PreviewFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter((PreviewFragment) editorScreen2, "this$0");
                Intrinsics.checkNotNullParameter(rotationValue, "rotationValue");
                MediaView previewView = ((PreviewFragment) editorScreen2).baseView;
                if (previewView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("baseView");
                    throw null;
                }
                previewView.setRotation(rotationValue);
                return;
        }
    }
}
