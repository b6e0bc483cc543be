/*
 * Click handler for confirming a panel. Case 0 applies the ExportActivity's current screen to its
 * preview fragment and then sets screen 0 through the view model; case 1 dismisses an
 * EditorFragment's editor.
 */
package app.ui.listeners;

import android.view.View;

import com.valmenix.memegenerator.ui.export.ExportActivity;

import app.background.EditorFragment;
import app.background.PreviewFragment;
import stickers.BitmapSticker;
import stickers.DrawingSticker;


public final class PreviewClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;


    public PreviewClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                ExportActivity activity = (ExportActivity) this.target;
                PreviewFragment previewFragment = activity.previewFragment;
                int screen = activity.currentScreen;
                // Screen 4 keeps the crop and screen 11 adds a layer built from the drawing view's
                // current bitmap; other screens keep what the panel changed.
                if (screen != 4) {
                    if (screen == 11) {
                        // A new DrawingSticker is built on every confirm, so confirming screen 11
                        // twice adds two layers.
                        BitmapSticker layer = new DrawingSticker(previewFragment.requireContext());
                        layer.setBitmap(previewFragment.binding.drawingView.getBitmap());
                        previewFragment.addSticker(layer);
                    }
                } else {
                    previewFragment.saveCropValue();
                }
                // Every screen returns to 0, but only after the crop is saved or the layer is
                // added, so those steps still see the panel's state.
                activity.getViewModel().getScreen().setValue(0);
                return;
            }
            case 1:
                ((EditorFragment) this.target).dismissEditor();
                return;
        }
    }
}
