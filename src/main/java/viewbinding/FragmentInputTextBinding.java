/*
 * Holds the text-input screen's views, passed in through the public constructor and stored
 * unchanged. It does no inflating or lookup, so whoever builds it decides where each view comes
 * from. The colour previews come in pairs, a preview and its container, for the background, the
 * stroke and the text. The settings are split into colour, font and stroke sections, next to a
 * stroke-width slider, a font list and the StrokedEditText that takes the text.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.valmenix.memegenerator.widget.StrokedEditText;

public final class FragmentInputTextBinding {
    public final LinearLayout root;
    public final AppCompatImageView btnCancel;
    public final AppCompatImageView btnDone;
    /**
     * MaterialCheckBox is a CompoundButton, so isChecked and setOnCheckedChangeListener give its
     * state.
     */
    public final MaterialCheckBox cbUseBackground;
    public final FrameLayout colorPreviewBG;
    public final FrameLayout colorPreviewBGContainer;
    public final FrameLayout colorPreviewStroke;
    public final FrameLayout colorPreviewStrokeContainer;
    public final FrameLayout colorPreviewText;
    public final FrameLayout colorPreviewTextContainer;
    public final TabLayout colorTab;
    public final RecyclerView fontsRecyclerView;
    public final LinearLayout layoutColorSetting;
    public final RelativeLayout layoutFontSetting;
    public final LinearLayout layoutStrokeSetting;
    /**
     * A Material Slider holds its value as a float, within the slider's valueFrom and valueTo.
     */
    public final Slider seekbarStrokeWidth;
    public final StrokedEditText textInput;

    /**
     * The seventeen arguments follow field order, and many share a type: six are FrameLayout and
     * three, counting root, are LinearLayout. A swapped pair still compiles and only shows up as
     * the wrong view at runtime.
     */
    public FragmentInputTextBinding(LinearLayout root, AppCompatImageView btnCancel, AppCompatImageView btnDone,
                                    MaterialCheckBox cbUseBackground, FrameLayout colorPreviewBG,
                                    FrameLayout colorPreviewBGContainer, FrameLayout colorPreviewStroke,
                                    FrameLayout colorPreviewStrokeContainer, FrameLayout colorPreviewText,
                                    FrameLayout colorPreviewTextContainer, TabLayout colorTab,
                                    RecyclerView fontsRecyclerView, LinearLayout layoutColorSetting,
                                    RelativeLayout layoutFontSetting, LinearLayout layoutStrokeSetting,
                                    Slider seekbarStrokeWidth, StrokedEditText textInput) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.cbUseBackground = cbUseBackground;
        this.colorPreviewBG = colorPreviewBG;
        this.colorPreviewBGContainer = colorPreviewBGContainer;
        this.colorPreviewStroke = colorPreviewStroke;
        this.colorPreviewStrokeContainer = colorPreviewStrokeContainer;
        this.colorPreviewText = colorPreviewText;
        this.colorPreviewTextContainer = colorPreviewTextContainer;
        this.colorTab = colorTab;
        this.fontsRecyclerView = fontsRecyclerView;
        this.layoutColorSetting = layoutColorSetting;
        this.layoutFontSetting = layoutFontSetting;
        this.layoutStrokeSetting = layoutStrokeSetting;
        this.seekbarStrokeWidth = seekbarStrokeWidth;
        this.textInput = textInput;
    }
}
