/*
 * Groups the colour picker dialog's views. The public constructor takes them ready-made and stores
 * each as it comes, with no lookup or check. The picker and both colour panels come from the
 * jaredrummler colorpicker library; the two panels are held apart as new and old.
 */
package viewbinding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerView;

public final class DialogColorPickerBinding {
    public final ScrollView root;
    public final AppCompatTextView btnCancel;
    public final AppCompatTextView btnOK;
    public final ColorPanelView cpvColorPanelNew;
    public final ColorPanelView cpvColorPanelOld;
    public final ColorPickerView cpvColorPickerView;
    public final AppCompatEditText cpvHex;

    /**
     * Arguments follow field order. The two panels share a type, so the compiler won't catch new
     * and old passed the wrong way round.
     */
    public DialogColorPickerBinding(ScrollView root, AppCompatTextView btnCancel, AppCompatTextView btnOK,
                                    ColorPanelView cpvColorPanelNew, ColorPanelView cpvColorPanelOld,
                                    ColorPickerView cpvColorPickerView, AppCompatEditText cpvHex) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnOK = btnOK;
        this.cpvColorPanelNew = cpvColorPanelNew;
        this.cpvColorPanelOld = cpvColorPanelOld;
        this.cpvColorPickerView = cpvColorPickerView;
        this.cpvHex = cpvHex;
    }
}
