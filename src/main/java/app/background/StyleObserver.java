/*
 * Passes an observed value to one of two fragments by caseId. Case 0 applies a ColorValue to the
 * PreviewFragment's media view, and any other caseId hands a font list to the TextInputFragment's
 * font adapter.
 */
package app.background;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.model.editor.ColorValue;

import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import mediaview.MediaView;

public final class StyleObserver implements Observer<Object> {
    public final int caseId;
    public final Fragment fragment;

    public StyleObserver(int caseId, Fragment fragment) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (caseId) {
            case 0: {
                PreviewFragment previewFragment = (PreviewFragment) fragment;
                ColorValue colorValue = (ColorValue) o;
                MediaView baseView = previewFragment.baseView;
                // A color change that arrives while baseView is still null fails with
                // UninitializedPropertyAccessException.
                if (baseView == null) {
                    throw new UninitializedPropertyAccessException("baseView");
                }
                baseView.setColorValue(colorValue);
                return;
            }
            default: {
                TextInputFragment textInputFragment = (TextInputFragment) fragment;
                List fontList = (List) o;
                // The list arrives as a raw List, so its element type is not checked before
                // setItems.
                textInputFragment.fontAdapter.setItems(fontList);
                return;
            }
        }
    }
}
