package com.valmenix.memegenerator.widget.colorpicker

/**
 * Told the colour that the picker's OK confirms, and when the picker closes.
 */
interface ColorPickerListener {
    fun onColorChanged(color: Int)
    fun onDismiss()
}
