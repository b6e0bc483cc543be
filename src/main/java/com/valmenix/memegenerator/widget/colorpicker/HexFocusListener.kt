package com.valmenix.memegenerator.widget.colorpicker

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Brings up the keyboard when the picker's hex field takes the focus.
 */
class HexFocusListener(private val dialog: ColorPickerDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val manager = dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
