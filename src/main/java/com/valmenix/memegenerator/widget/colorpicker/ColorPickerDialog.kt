/*
 * Shows a color-choosing dialog that keeps a color picker view, a hex text field and two color
 * swatches in sync, one swatch showing the starting color and the other the current choice. Picker
 * changes reach onColorChanged, which records currentColor, repaints the new swatch and rewrites
 * the hex text. Hex edits reach afterTextChanged, which parses them and pushes the result into the
 * picker. The internalChange flag stops that push from echoing back into the text. A caller sets
 * initialColor before the view is created, and every callback relies on the binding built in
 * onCreateView.
 */
package com.valmenix.memegenerator.widget.colorpicker

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import viewbinding.DialogColorPickerBinding
import app.background.OkClickListener
import com.jaredrummler.android.colorpicker.ColorPanelView
import com.jaredrummler.android.colorpicker.ColorPickerView
import com.valmenix.memegenerator.R
import androidx.fragment.app.DialogFragment

class ColorPickerDialog : DialogFragment(), ColorPickerView.OnColorChangedListener, TextWatcher {

    /**
     * Assigned only in onCreateView, so any method touching it before the view exists throws an
     * uninitialized-property error.
     */
    private lateinit var binding: DialogColorPickerBinding
    /**
     * Read once in onViewCreated to seed the picker, the old swatch and the hex text, so it must
     * be set before the dialog is shown.
     */
    var initialColor: Int = 0
    /**
     * Holds the last color the picker reported, including alpha.
     */
    var currentColor: Int = 0
    /**
     * Set true just before afterTextChanged pushes a parsed color into the picker, and cleared at
     * the end of every onColorChanged call.
     */
    var internalChange: Boolean = false
    /**
     * Notified after the fragment's own dismissal handling, whether the dialog closed through
     * Cancel or any other path.
     */
    var dismissListener: ColorPickerListener? = null

    /**
     * The mask drops alpha, so the text is always six uppercase hex digits; for example,
     * 0x80FF8800 is shown as "FF8800".
     */
    fun updateHexText(argb: Int) {
        binding.cpvHex.setText(String.format("%06X", argb and 0xFFFFFF))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent and returned as the fragment's root.
        val view = inflater.inflate(R.layout.dialog_color_picker, null, false)
        // Tracks which required child view was not found
        var missingId = R.id.btnCancel
        val btnCancel = view.findViewById<View>(R.id.btnCancel) as AppCompatTextView?
        if (btnCancel != null) {
            // missingId is advanced just before each lookup, so the exception below names the
            // first view that could not be found.
            missingId = R.id.btnOK
            val btnOK = view.findViewById<View>(R.id.btnOK) as AppCompatTextView?
            if (btnOK != null) {
                missingId = R.id.cpv_arrow_right
                if ((view.findViewById<View>(R.id.cpv_arrow_right) as AppCompatImageView?) != null) {
                    missingId = R.id.cpv_color_panel_new
                    val cpvColorPanelNew = view.findViewById<View>(R.id.cpv_color_panel_new) as ColorPanelView?
                    if (cpvColorPanelNew != null) {
                        missingId = R.id.cpv_color_panel_old
                        val cpvColorPanelOld = view.findViewById<View>(R.id.cpv_color_panel_old) as ColorPanelView?
                        if (cpvColorPanelOld != null) {
                            missingId = R.id.cpv_color_picker_view
                            val cpvColorPickerView = view.findViewById<View>(R.id.cpv_color_picker_view) as ColorPickerView?
                            if (cpvColorPickerView != null) {
                                missingId = R.id.cpv_hex
                                val cpvHex = view.findViewById<View>(R.id.cpv_hex) as AppCompatEditText?
                                if (cpvHex != null) {
                                    // The cast requires the layout root to be a ScrollView and
                                    // throws otherwise.
                                    val root = view as ScrollView
                                    binding = DialogColorPickerBinding(
                                        root,
                                        btnCancel,
                                        btnOK,
                                        cpvColorPanelNew,
                                        cpvColorPanelOld,
                                        cpvColorPickerView,
                                        cpvHex
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun afterTextChanged(s: Editable) {
        // Only text typed while the field has focus is parsed, so text set from code while the
        // field is unfocused does not loop back into the picker.
        if (binding.cpvHex.isFocused) {
            var alpha: Int
            var red: Int
            var green: Int
            var blue: Int

            var color = s.toString()

            // A "#" is assumed to be the first character; only that one character is removed.
            if (color.contains("#")) {
                color = color.substring(1)
            }

            // Short inputs fill the channels from the blue end; 7 and 8 digits include alpha
            if (color.isEmpty()) {
                alpha = 255
                red = 0
                green = 0
                blue = 0
            } else if (color.length <= 2) {
                alpha = 255
                red = 0
                green = 0
                blue = color.toInt(16)
            } else if (color.length == 3) {
                alpha = 255
                // Three-digit input keeps each digit as a whole channel value and does not double
                // it, so "F80" gives red 15, green 8 and blue 0.
                red = color.substring(0, 1).toInt(16)
                green = color.substring(1, 2).toInt(16)
                blue = color.substring(2, 3).toInt(16)
            } else if (color.length == 4) {
                alpha = 255
                red = 0
                green = color.substring(0, 2).toInt(16)
                blue = color.substring(2, 4).toInt(16)
            } else if (color.length == 5) {
                alpha = 255
                red = color.substring(0, 1).toInt(16)
                green = color.substring(1, 3).toInt(16)
                blue = color.substring(3, 5).toInt(16)
            } else if (color.length == 6) {
                alpha = 255
                red = color.substring(0, 2).toInt(16)
                green = color.substring(2, 4).toInt(16)
                blue = color.substring(4, 6).toInt(16)
            } else if (color.length == 7) {
                // A seven-digit input takes one alpha digit, so "8FF0000" gives alpha 8 with full
                // red.
                alpha = color.substring(0, 1).toInt(16)
                red = color.substring(1, 3).toInt(16)
                green = color.substring(3, 5).toInt(16)
                blue = color.substring(5, 7).toInt(16)
            } else if (color.length == 8) {
                alpha = color.substring(0, 2).toInt(16)
                red = color.substring(2, 4).toInt(16)
                green = color.substring(4, 6).toInt(16)
                blue = color.substring(6, 8).toInt(16)
            } else {
                alpha = -1
                red = -1
                green = -1
                blue = -1
            }

            val argb = Color.argb(alpha, red, green, blue)
            // Skipping an unchanged color avoids an extra notification from the picker.
            if (argb != binding.cpvColorPickerView.color) {
                internalChange = true
                // The flag set just before this call tells onColorChanged not to rewrite the text
                // the user is still typing.
                binding.cpvColorPickerView.setColor(argb, true)
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun onColorChanged(color: Int) {
        currentColor = color

        binding.cpvColorPanelNew.setColor(color)
        // Only picker-driven changes rewrite the hex text, and they also close the keyboard and
        // drop focus from the field so later text updates are not parsed as typing.
        if (!internalChange) {
            updateHexText(color)

            if (binding.cpvHex.hasFocus()) {
                val mgr =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                mgr.hideSoftInputFromWindow(binding.cpvHex.windowToken, 0)
                binding.cpvHex.clearFocus()
            }
        }
        internalChange = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both listeners are registered before the initial setColor, so the seeding call can
        // already reach onColorChanged and fill currentColor and the new swatch.
        binding.cpvColorPickerView.setOnColorChangedListener(this)

        binding.cpvHex.addTextChangedListener(this)

        binding.cpvColorPickerView.setColor(initialColor, true)
        binding.cpvColorPanelOld.color = initialColor

        // Sets the hex text directly from initialColor, so the field shows it even if the seeding
        // call did not update the text.
        updateHexText(initialColor)
        binding.cpvHex.onFocusChangeListener = HexFocusListener(this)

        binding.btnOK.setOnClickListener(OkClickListener(this, 1))

        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }
}
