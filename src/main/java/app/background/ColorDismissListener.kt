package app.background

import model.PaintSettings
import com.valmenix.memegenerator.widget.colorpicker.ColorPickerListener

/**
 * Hands the colour that the picker confirms to the drawing as its paint colour.
 */
class ColorDismissListener(private val fragment: EditorFragment, private val settings: PaintSettings) : ColorPickerListener {
    override fun onColorChanged(color: Int) {
        settings.color = color
        fragment.viewModel.paintSettings.value = settings
    }

    override fun onDismiss() {}
}
