/*
 * Holds the drawing controls' views from fragment_draw_controls, each found once by id so callers
 * reach them as fields. inflate builds the binding and the private constructor does the lookups.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valmenix.memegenerator.R;

public final class DrawControlsBinding {
    public final LinearLayout root;
    public final View colorButton;
    public final RadioGroup options;
    public final RadioButton firstOption;
    public final RadioButton secondOption;
    public final RadioButton thirdOption;
    public final RadioButton fourthOption;
    public final Button undoButton;
    public final Button redoButton;

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException. Some field names
     * differ from their ids: colorButton reads paintColorButton and options reads brushOptions.
     */
    private DrawControlsBinding(View root) {
        this.root = (LinearLayout) root;
        this.colorButton = root.findViewById(R.id.paintColorButton);
        this.options = root.findViewById(R.id.brushOptions);
        this.firstOption = root.findViewById(R.id.firstOption);
        this.secondOption = root.findViewById(R.id.secondOption);
        this.thirdOption = root.findViewById(R.id.thirdOption);
        this.fourthOption = root.findViewById(R.id.fourthOption);
        this.undoButton = root.findViewById(R.id.undoButton);
        this.redoButton = root.findViewById(R.id.redoButton);
    }

    /**
     * When attach is true and parent isn't null, inflate returns parent rather than the layout's
     * root, so the cast and every lookup would then apply to parent.
     */
    public static DrawControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new DrawControlsBinding(inflater.inflate(R.layout.fragment_draw_controls, parent, attach));
    }
}
