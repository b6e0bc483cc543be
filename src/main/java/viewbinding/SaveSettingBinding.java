/*
 * Bundles the save sheet's controls: the format and quality choices, the resolution and
 * compression sliders with their value labels, and the OK and cancel buttons. It only stores the
 * views handed to its constructor. Reading the choices, updating the labels and hiding groups are
 * left to the sheet's code.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

/** The views of the save sheet for a video or GIF meme. */
public final class SaveSettingBinding {
    public final LinearLayout root;
    public final AppCompatTextView btnCancel;
    public final AppCompatTextView btnOK;
    public final AppCompatCheckBox cbCompress;
    public final RelativeLayout layoutCompress;
    public final LinearLayout layoutGifSetting;
    public final AppCompatRadioButton rbFormatGIF;
    public final AppCompatRadioButton rbFormatMP4;
    public final AppCompatRadioButton rbQualityHigh;
    public final AppCompatRadioButton rbQualityMedium;
    /**
     * Label for the resolution value. It is stored apart from sbResolution and is not tied to it
     * here.
     */
    public final AppCompatTextView resolutionValue;
    public final AppCompatSeekBar sbCompress;
    public final AppCompatSeekBar sbResolution;
    public final AppCompatTextView tvQualityValue;

    /**
     * Each argument goes unchanged into the field of the same name, so a caller building this by
     * hand must pass the views in exactly this order. The text views, radio buttons and seek bars
     * each repeat a type, so a swapped pair compiles without error.
     */
    public SaveSettingBinding(LinearLayout root, AppCompatTextView btnCancel, AppCompatTextView btnOK,
                              AppCompatCheckBox cbCompress, RelativeLayout layoutCompress,
                              LinearLayout layoutGifSetting, AppCompatRadioButton rbFormatGIF,
                              AppCompatRadioButton rbFormatMP4, AppCompatRadioButton rbQualityHigh,
                              AppCompatRadioButton rbQualityMedium, AppCompatTextView resolutionValue,
                              AppCompatSeekBar sbCompress, AppCompatSeekBar sbResolution,
                              AppCompatTextView tvQualityValue) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnOK = btnOK;
        this.cbCompress = cbCompress;
        this.layoutCompress = layoutCompress;
        this.layoutGifSetting = layoutGifSetting;
        this.rbFormatGIF = rbFormatGIF;
        this.rbFormatMP4 = rbFormatMP4;
        this.rbQualityHigh = rbQualityHigh;
        this.rbQualityMedium = rbQualityMedium;
        this.resolutionValue = resolutionValue;
        this.sbCompress = sbCompress;
        this.sbResolution = sbResolution;
        this.tvQualityValue = tvQualityValue;
    }
}
