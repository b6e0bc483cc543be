package cd;

import android.view.View;

import com.valmenix.memegenerator.widget.colorpicker.ColorPickerDialog;

import qd.ColorPickerListener;

/**
 * kind 1 confirms a ColorPickerDialog: its listener gets the picked colour, then it closes. The
 * target must match the kind, or the cast throws.
 */
public final class OkClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OkClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ColorPickerDialog dialog = (ColorPickerDialog) target;
                ColorPickerListener listener = dialog.getDismissListener();
                if (listener != null) {
                    listener.onColorChanged(dialog.getCurrentColor());
                }
                dialog.dismiss();
                return;
        }
    }
}
