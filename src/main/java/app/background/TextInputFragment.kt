/*
 * Provides a full-screen dialog for editing a text layer: its typed text, text, background and
 * stroke colors, font and stroke width. onCreateView inflates the layout, looks up every required
 * child by id and builds the binding from them. onViewCreated then copies the values of textItem,
 * if one was set, into textStyle, fills the views from textStyle, adds the four icon tabs and
 * wires the listeners. Tab selection calls showPanel, which either brings up the keyboard or shows
 * one of three settings panels. Color choices go through showColorPicker, which updates textStyle,
 * the preview swatch and the input view together. To take effect, textItem must be set before
 * onViewCreated runs.
 */
package app.background

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import viewbinding.FragmentInputTextBinding
import viewbinding.ItemTabIconBinding
import editor.TextData
import viewmodel.EditorViewModel
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemFont
import com.valmenix.memegenerator.widget.StrokedEditText
import com.valmenix.memegenerator.widget.colorpicker.ColorPickerDialog
import app.ui.listeners.ActionClickListener
import app.ui.listeners.TextStyleApplyListener
import app.ui.listeners.ToolbarActionClickListener
import com.valmenix.memegenerator.widget.colorpicker.ColorPickerListener
import layers.TextItem
import app.ui.adapter.FontItemDelegate
import androidx.fragment.app.DialogFragment

class TextInputFragment : DialogFragment(), TabLayout.OnTabSelectedListener, Slider.OnChangeListener {

    /**
     * Font list adapter; clicks on its rows reach fontSelectListener, which onViewCreated sets as
     * its host before attaching it to the list.
     */
    @JvmField
    val fontAdapter = FontItemDelegate()

    /**
     * Assigned only at the end of a successful onCreateView, so any method that reads it must run
     * after the view exists.
     */
    lateinit var binding: FragmentInputTextBinding
    lateinit var viewModel: EditorViewModel

    /**
     * Fetched in onViewCreated; until then the keyboard calls skip themselves through the safe
     * calls.
     */
    var inputMethodManager: InputMethodManager? = null

    @JvmField
    var colorListener: ColorStyleListener? = null
    /**
     * Layer being edited; if it is set before onViewCreated, its text, paints, stroke and
     * background values replace the defaults in textStyle.
     */
    var textItem: TextItem? = null
    /**
     * Working copy of the style that the views are filled from and that color picks write to;
     * these defaults are used only when textItem is null.
     */
    @JvmField
    val textStyle = TextData().apply {
        text = ""
        textColor = Color.WHITE
        backgroundColor = Color.RED
        strokeColor = Color.BLACK
    }

    /**
     * One icon per tab, added in this order, so the index matches the showPanel positions: 0
     * keyboard, 1 colors, 2 fonts, 3 stroke.
     */
    val tabIcons = arrayListOf(
        R.drawable.ic_baseline_keyboard_24,
        R.drawable.ic_baseline_color_lens_24,
        R.drawable.ic_text,
        R.drawable.ic_stroke
    )

    companion object {
        // Position that onViewCreated passes to showPanel, so the dialog opens on the keyboard
        // tab.
        @JvmField
        val DEFAULT_TAB = 0

    }

    /**
     * Reads binding, so it may run only after onCreateView; if inputMethodManager is still null,
     * nothing happens.
     */
    fun hideKeyboard() {
        inputMethodManager?.hideSoftInputFromWindow(binding.textInput.windowToken, 0)
    }

    /**
     * A font click sets only the input view's typeface; textStyle.typeface keeps the value it was
     * given in onViewCreated.
     */
    val fontSelectListener = object : ItemHost() {
        override fun onItemClick(position: Int) {
            // The cast throws ClassCastException if the item at that position is not an ItemFont;
            // the typeface is loaded again from the assets on every click.
            val itemFont = fontAdapter.getItem(position) as ItemFont
            val typeface = Typeface.createFromAsset(
                requireActivity().assets,
                itemFont.fontPath
            )
            binding.textInput.setTypeface(typeface)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so this fragment shares one EditorViewModel instance with
        // everything else in that activity.
        viewModel = ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_input_text, null, false)
        // Id of the child view being looked up, reported when it is missing
        var id = R.id.btnCancel
        // Before each lookup, id is set to the view being fetched; a null result leaves the run
        // block with id still naming that view, so the throw below reports it, while a complete
        // set returns root from the function.
        run {
            val btnCancel = view.findViewById<View>(id) as AppCompatImageView? ?: return@run
            id = R.id.btnDone
            val btnDone = view.findViewById<View>(id) as AppCompatImageView? ?: return@run
            id = R.id.cb_use_background
            val cbUseBackground = view.findViewById<View>(id) as MaterialCheckBox? ?: return@run
            id = R.id.colorPreviewBG
            val colorPreviewBG = view.findViewById<View>(id) as FrameLayout? ?: return@run
            id = R.id.colorPreviewBGContainer
            val colorPreviewBGContainer = view.findViewById<View>(id) as FrameLayout? ?: return@run
            id = R.id.colorPreviewStroke
            val colorPreviewStroke = view.findViewById<View>(id) as FrameLayout? ?: return@run
            id = R.id.colorPreviewStrokeContainer
            val colorPreviewStrokeContainer = view.findViewById<View>(id) as FrameLayout? ?: return@run
            id = R.id.colorPreviewText
            val colorPreviewText = view.findViewById<View>(id) as FrameLayout? ?: return@run
            id = R.id.colorPreviewTextContainer
            val colorPreviewTextContainer = view.findViewById<View>(id) as FrameLayout? ?: return@run
            id = R.id.colorTab
            val colorTab = view.findViewById<View>(id) as TabLayout? ?: return@run
            id = R.id.fontsRecyclerView
            val fontsRecyclerView = view.findViewById<View>(id) as RecyclerView? ?: return@run
            id = R.id.layout_color_setting
            val layoutColorSetting = view.findViewById<View>(id) as LinearLayout? ?: return@run
            id = R.id.layout_font_setting
            val layoutFontSetting = view.findViewById<View>(id) as RelativeLayout? ?: return@run
            id = R.id.layout_stroke_setting
            val layoutStrokeSetting = view.findViewById<View>(id) as LinearLayout? ?: return@run
            id = R.id.layout_toolbar
            // Looked up only to require that it is present; it is not passed to the binding.
            view.findViewById<View>(id) as RelativeLayout? ?: return@run
            id = R.id.seekbar_stroke_width
            val seekbarStrokeWidth = view.findViewById<View>(id) as Slider? ?: return@run
            id = R.id.textInput
            val textInput = view.findViewById<View>(id) as StrokedEditText? ?: return@run
            id = R.id.tv_stroke_width
            // Also checked only for presence and not kept.
            view.findViewById<View>(id) as AppCompatTextView? ?: return@run
            // Assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException.
            val root = view as LinearLayout
            binding = FragmentInputTextBinding(
                root, btnCancel, btnDone, cbUseBackground,
                colorPreviewBG, colorPreviewBGContainer, colorPreviewStroke, colorPreviewStrokeContainer,
                colorPreviewText, colorPreviewTextContainer, colorTab, fontsRecyclerView,
                layoutColorSetting, layoutFontSetting, layoutStrokeSetting, seekbarStrokeWidth, textInput
            )
            return root
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun showColorPicker(
        target: ColorTarget
    ) {
        // The picker opens on the color currently stored for that target.
        val initialColor: Int = when (target) {
            ColorTarget.COLOR_TEXT -> textStyle.textColor
            ColorTarget.COLOR_BG -> textStyle.backgroundColor
            ColorTarget.COLOR_STROKE -> textStyle.strokeColor
        }

        val colorPickerDialog = ColorPickerDialog().apply {
            this.initialColor = initialColor
            // Each change is applied at once: the swatch, textStyle and the input view are all
            // updated for the chosen target.
            dismissListener = object : ColorPickerListener {
                override fun onColorChanged(color: Int) {
                    when (target) {
                        ColorTarget.COLOR_TEXT -> {
                            binding.colorPreviewText.setBackgroundColor(color)
                            textStyle.textColor = color
                            binding.textInput.setTextColor(color)
                        }
                        ColorTarget.COLOR_BG -> {
                            binding.colorPreviewBG.setBackgroundColor(color)
                            textStyle.backgroundColor = color
                            // The background color is stored even while the checkbox is off but is
                            // shown on the input only when it is on; for example, picking blue
                            // with the box off sets textStyle.backgroundColor to blue and leaves
                            // the input's background as it was.
                            if (binding.cbUseBackground.isChecked) {
                                binding.textInput.setBackgroundColor(color)
                            }
                        }
                        ColorTarget.COLOR_STROKE -> {
                            binding.colorPreviewStroke.setBackgroundColor(color)
                            textStyle.strokeColor = color
                            binding.textInput.setStrokeColor(color)
                        }
                    }
                }

                override fun onDismiss() {
                }
            }
        }
        colorPickerDialog.show(childFragmentManager, "")
    }

    // A tab was selected: show the matching settings panel
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Reads the position from the TabLayout rather than the tab argument; showPanel maps it to
        // a panel.
        showPanel(binding.colorTab.selectedTabPosition)
    }

    // Reselecting the keyboard tab brings the keyboard back
    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Reselecting does not fire onTabSelected, so this re-opens the keyboard for tab 0 only;
        // reselecting the other tabs does nothing.
        if (binding.colorTab.selectedTabPosition == 0) {
            binding.textInput.requestFocus()
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    // Stretch the dialog over the whole screen with a transparent background
    override fun onStart() {
        super.onStart()
        dialog?.let {
            // If the dialog has no window yet, the size and background are left unchanged.
            if (it.window != null) {
                it.window!!.apply {
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
        }
    }

    /**
     * Each branch sets all three panels, so the result does not depend on which panel was showing
     * before; positions outside 0 to 3 change nothing.
     */
    fun showPanel(position: Int) {
        when (position) {
            0 -> {
                binding.textInput.requestFocus()
                // toggleSoftInput flips the keyboard's state instead of only showing it, with
                // SHOW_FORCED as the show flag.
                inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                binding.layoutColorSetting.visibility = View.GONE
                binding.layoutFontSetting.visibility = View.GONE
                binding.layoutStrokeSetting.visibility = View.GONE
            }
            1 -> {
                hideKeyboard()
                binding.layoutColorSetting.visibility = View.VISIBLE
                binding.layoutFontSetting.visibility = View.GONE
                binding.layoutStrokeSetting.visibility = View.GONE
            }
            2 -> {
                hideKeyboard()
                binding.layoutColorSetting.visibility = View.GONE
                binding.layoutFontSetting.visibility = View.VISIBLE
                binding.layoutStrokeSetting.visibility = View.GONE
            }
            3 -> {
                hideKeyboard()
                binding.layoutColorSetting.visibility = View.GONE
                binding.layoutFontSetting.visibility = View.GONE
                binding.layoutStrokeSetting.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be fetched before showPanel(DEFAULT_TAB) at the end of this method, which uses it
        // to open the keyboard.
        inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        textItem?.let {
            // The !! throws NullPointerException if the layer's text is null.
            textStyle.text = it.text!!
            textStyle.textColor = it.textPaint.color
            textStyle.backgroundColor = it.backgroundColor
            textStyle.textSize = it.textPaint.textSize
            textStyle.strokeColor = it.strokePaint.color
            textStyle.strokeWidth = it.strokeWidth
            textStyle.typeface = it.textPaint.typeface
            textStyle.hasBackground = it.hasBackground
        }

        binding.textInput.setText(textStyle.text)

        binding.btnDone.setOnClickListener(TextStyleApplyListener(this, 1))
        binding.btnCancel.setOnClickListener(ActionClickListener(this, 1))

        // Tabs are added before this fragment is registered as the tab listener, so adding them
        // fires no onTabSelected; the first panel is shown by the explicit showPanel call at the
        // end.
        for (i in tabIcons.indices) {
            val tabItemBinding = ItemTabIconBinding.inflate(requireActivity().layoutInflater)
            tabItemBinding.tabIcon.setImageResource(tabIcons[i])
            val itemTab = binding.colorTab.newTab()
            itemTab.customView = tabItemBinding.root
            binding.colorTab.addTab(itemTab)
        }

        // The host is set before the adapter is attached, so clicks that arrive after the list
        // binds already have a receiver.
        fontAdapter.host = fontSelectListener
        binding.fontsRecyclerView.adapter = fontAdapter

        binding.colorTab.addOnTabSelectedListener(this)
        binding.colorPreviewText.setOnClickListener(TextColorClickListener(this))
        binding.colorPreviewBG.setOnClickListener(ToolbarActionClickListener(this, 2))//setting bg
        binding.colorPreviewStroke.setOnClickListener(StrokeColorClickListener(this, 2))
        // Listen for stroke width changes
        binding.seekbarStrokeWidth.addOnChangeListener(this)

        // Observed with viewLifecycleOwner, so the observer is removed when this fragment's view
        // is destroyed rather than when the fragment is.
        viewModel.fonts.observe(viewLifecycleOwner, StyleObserver(1, this))

        binding.colorPreviewText.setBackgroundColor(textStyle.textColor)
        binding.colorPreviewBG.setBackgroundColor(textStyle.backgroundColor)
        binding.colorPreviewStroke.setBackgroundColor(textStyle.strokeColor)
        binding.textInput.setStrokeColor(textStyle.strokeColor)
        // Set before the change listener is attached below, so restoring the saved state does not
        // trigger BackgroundColorToggleListener.
        binding.cbUseBackground.setChecked(textStyle.hasBackground)
        if (textStyle.hasBackground) {
            binding.textInput.setBackgroundColor(textStyle.backgroundColor)
        } else {
            binding.textInput.setBackgroundColor(Color.TRANSPARENT)
        }
        // Applies the typeface copied from textItem's paint, or the default TextData value when no
        // layer was given.
        binding.textInput.typeface = textStyle.typeface
        binding.textInput.setStrokeWidth(textStyle.strokeWidth)
        // A programmatic set reports fromUser as false, so onValueChange does not apply the width
        // a second time.
        binding.seekbarStrokeWidth.setValue(textStyle.strokeWidth)
        binding.cbUseBackground.setOnCheckedChangeListener(BackgroundColorToggleListener(this))
        showPanel(DEFAULT_TAB)
    }

    /**
     * Only drags by the user change the input's stroke width; the new width is not written into
     * textStyle here.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser)
            binding.textInput.setStrokeWidth(value)
    }

    /**
     * Chooses which of the three textStyle colors showColorPicker reads as its starting value and
     * writes on each change.
     */
    enum class ColorTarget {
        COLOR_TEXT,
        COLOR_BG,
        COLOR_STROKE
    }

    /**
     * Callback type for the colorListener field; it receives a TextData.
     */
    interface ColorStyleListener {
        fun onStyleChanged(textData: TextData)
    }


}
