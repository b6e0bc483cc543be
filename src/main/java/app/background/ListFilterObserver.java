/*
 * Pushes editor values into editor screens, chosen by kind. Kind 0 filters a sticker list down to
 * the layers the sticker list fragment accepts and gives the result to its adapter. Kind 1 applies
 * a rotation to the preview's media view. The target is cast to the concrete fragment for each
 * kind, so a mismatched pair fails with ClassCastException.
 */
package app.background;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.model.editor.RotationValue;
import kotlin.jvm.internal.Intrinsics;
import layer.Layer;
import mediaview.MediaView;
import screen.EditorScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * kind 0 takes a StickerListFragment and a list of Layer. Kind 1 takes a PreviewFragment and a
 * RotationValue.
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
            case 0:
                EditorScreen editorScreen = this.target;
                List list = (List) obj;
                StickerListFragment stickerListFragment = (StickerListFragment) editorScreen;
                Intrinsics.checkNotNullParameter(list, "list");
                // A new list is built, so the emitted list is left untouched. An empty input, or
                // one with no accepted layer, gives the adapter an empty list.
                ArrayList<Layer> arrayList = new ArrayList();
                for (Object next : list) {
                    if (stickerListFragment.acceptsSticker((Layer) next)) {
                        arrayList.add((Layer) next);
                    }
                }
                stickerListFragment.stickerAdapter.setItems(arrayList);
                return;
            case 1:
                EditorScreen editorScreen2 = this.target;
                RotationValue rotationValue = (RotationValue) obj;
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
