package viewbinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

public final class RadioRowBinding {
    public final AppCompatRadioButton radioButton;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /**
     * Title and subtitle are both text views, so their argument order must match.
     */
    public RadioRowBinding(LinearLayout rootView, AppCompatTextView title,
                           AppCompatTextView subtitle,
                           AppCompatRadioButton radioButton) {
        this.title = title;
        this.subtitle = subtitle;
        this.radioButton = radioButton;
    }
}
