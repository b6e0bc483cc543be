/*
 * Opens a color picker or leaves the cutter screen, depending on kind. The paint picker starts
 * from the editor's current paint color. The background picker is delegated to the text input
 * fragment with the COLOR_BG target. Kinds other than 1 to 3 are ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.valmenix.memegenerator.ui.videocutter.ActivityVideoCutter;
import com.valmenix.memegenerator.widget.colorpicker.ColorPickerDialog;

import app.background.ColorDismissListener;
import app.background.EditorFragment;
import app.background.TextInputFragment;
import model.PaintSettings;

/**
 * Selector values: 1 opens the paint color picker, 2 opens the background color picker, 3 leaves
 * the video cutter.
 */
public final class ToolbarActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolbarActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                EditorFragment editorFragment = (EditorFragment) obj;
                // getValue() may return null. A default PaintSettings is used so the picker always
                // opens with a color.
                PaintSettings value = editorFragment.getViewModel().getPaintSettings().getValue();
                if (value == null) {
                    value = new PaintSettings();
                }
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
                colorPickerDialog.setInitialColor(value.color);
                // ColorDismissListener receives the fragment and the same PaintSettings instance
                // the initial color came from, including the fresh default when the live value was
                // null.
                colorPickerDialog.setDismissListener(new ColorDismissListener(editorFragment, value));
                // The dialog is shown through the editor fragment's child fragment manager, with
                // an empty tag.
                colorPickerDialog.show(editorFragment.getChildFragmentManager(), "");
                return;
            case 2:
                TextInputFragment textInputFragment = (TextInputFragment) obj;
                textInputFragment.showColorPicker(TextInputFragment.ColorTarget.COLOR_BG);
                return;
            case 3:
                ActivityVideoCutter activityVideoCutter = (ActivityVideoCutter) obj;
                activityVideoCutter.onBackPressed();
                return;
        }
    }
}
