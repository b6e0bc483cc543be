package app.ui.listeners2;

import android.view.View;

import com.valmenix.memegenerator.ui.export.ExportActivity;

import actions.ActionHolder;
import background.EditorFragment;
import app.background.PreviewFragment;
import layers.BitmapLayer;
import layers.ImageLayer;

/**
 * caseIndex selects the target type; a mismatched target makes onClick throw ClassCastException.
 */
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
                // Screen 4 applies pending changes and screen 11 adds a layer built from the
                // texture view's current bitmap; other screens change nothing.
                if (screen != 4) {
                    if (screen == 11) {
                        BitmapLayer layer = new ImageLayer(previewFragment.p0());
                        layer.setBitmap(previewFragment.binding.textureView.getBitmap());
                        previewFragment.addLayer(layer);
                    }
                } else {
                    previewFragment.applyChanges();
                }
                // Runs for every screen, after any apply or layer add.
                activity.getViewModel().screen.k(0);
                return;
            }
            case 1:
                ((EditorFragment) this.target).dismissEditor();
                return;
            // Every index from 2 up runs the holder's onAction.
            default:
                ((ActionHolder) this.target).onAction.invoke();
                return;
        }
    }
}
