/*
 * Holds a radio button plus cancel and OK text views for a LinearLayout-rooted row. The
 * constructor stores these three children and does no lookup.
 */
package viewbinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

public final class RadioRowBinding {
    public final AppCompatRadioButton radioButton;
    public final AppCompatTextView btnOK;
    public final AppCompatTextView btnCancel;

    /**
     * Cancel and OK are both text views, so their argument order must match.
     */
    public RadioRowBinding(LinearLayout rootView, AppCompatTextView btnCancel,
                           AppCompatTextView btnOK,
                           AppCompatRadioButton radioButton) {
        // The root is not kept, so this holder gives no way back to the row's layout.
        this.btnCancel = btnCancel;
        this.btnOK = btnOK;
        this.radioButton = radioButton;
    }
}
