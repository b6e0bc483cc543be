/*
 * Lets the user choose a meme background from three panels switched by tabs: a color picker, a
 * pattern list and a gradient list. onCreateView inflates the layout and wraps its four required
 * views in a ColorPickerBinding, throwing if any is missing. setUpPreview reads that binding, so
 * it has to run after onCreateView; it builds the tabs, wires the adapters and listeners, starts
 * loading patterns and opens the color panel. A gradient or pattern click flags the tapped item,
 * clears the previous flag and writes the item as the background of the view model's current meme
 * value. The binding is non-null only between onCreateView and onDestroyView, and every !! access
 * relies on that.
 */
package app.background

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.dragadapter.ItemHost
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.GradientAdapter
import app.ui.adapter.PatternAdapter
import viewbinding.ItemTabTextBinding
import com.google.android.material.tabs.TabLayout
import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemGradient
import com.valmenix.memegenerator.model.editor.ItemPattern
import com.jaredrummler.android.colorpicker.ColorPickerView
import kotlinx.coroutines.launch
import viewbinding.ColorPickerBinding

class MemeBackgroundFragment : ViewModelFragment() {

    /**
     * Holds the last clicked pattern so its flag can be cleared on the next click; while it is
     * null, a click only flags the new item.
     */
    var selectedPattern: ItemPattern? = null
    var selectedGradient: ItemGradient? = null

    val gradientAdapter = GradientAdapter()
    val patternAdapter = PatternAdapter()

    var binding: ColorPickerBinding? = null
    val tabTitles = arrayListOf(R.string.color, R.string.pattern, R.string.gradient)

    /**
     * Clearing the old flag before setting the new one keeps at most one gradient flagged, and
     * tapping the same item twice leaves it selected. The whole list is redrawn because two rows
     * can change.
     */
    val gradientListener = object : ItemHost() {
        override fun onItemClick(position: Int) {
            val item = gradientAdapter.getItem(position) as ItemGradient
            selectedGradient?.isSelected = false
            item.isSelected = true
            selectedGradient = item
            gradientAdapter.notifyDataSetChanged()
            val value = viewModel.currentMemeValue()
            value.background = item
            // The edited value is pushed back so observers of memeValue see the new background.
            viewModel.memeValue.value = value
        }
    }

    /**
     * Patterns and gradients track their selections separately, so a pattern click leaves any
     * gradient flag as it was.
     */
    val patternListener = object : ItemHost() {
        override fun onItemClick(position: Int) {
            val item = patternAdapter.getItem(position) as ItemPattern
            selectedPattern?.isSelected = false
            item.isSelected = true
            selectedPattern = item
            patternAdapter.notifyDataSetChanged()
            val value = viewModel.currentMemeValue()
            value.background = item
            viewModel.memeValue.value = value
        }
    }

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Uses the bar's selected position rather than the tab argument. Tabs follow tabTitles
            // order, so index 0 is color, 1 is pattern and 2 is gradient, matching showPanel.
            showPanel(binding!!.tabs.getSelectedTabPosition())
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    override fun setUpPreview() {
        super.setUpPreview()
        // Builds one custom text tab per title, in list order, which fixes the index each tab
        // reports.
        for (tabTitle in tabTitles) {
            val tabView = ItemTabTextBinding.inflate(requireActivity().layoutInflater)
            tabView.tabTitle.setText(tabTitle)
            binding!!.tabs.addTab(binding!!.tabs.newTab().apply {
                customView = tabView.root
            })
        }
        binding!!.tabs.addOnTabSelectedListener(tabSelectedListener)

        // These six gradients are fixed here, each built from three ARGB values; only the patterns
        // come from the view model.
        val gradients = listOf(
            ItemGradient(0xFFFFF1BC, 0xFF7DC383, 0xFF699C78),
            ItemGradient(0xFF455D7A, 0xFFF95959, 0xFFFACF5A),
            ItemGradient(0xFFF5F5F5, 0xFFD6E6F2, 0xFF303841),
            ItemGradient(0xFFE8D5B9, 0xFFB75343, 0xFFEEEEEE),
            ItemGradient(0xFF3A4750, 0xFF303841, 0xFFBE3144),
            ItemGradient(0xFF2F3C4F, 0xFF506F86, 0xFFFBB040)
        )

        gradientAdapter.host = gradientListener
        patternAdapter.host = patternListener
        gradientAdapter.setItems(gradients)
        // listSecond holds patterns and listFirst holds gradients, which is why showPanel(1) shows
        // listSecond and showPanel(2) shows listFirst.
        binding!!.listSecond.adapter = patternAdapter
        binding!!.listFirst.adapter = gradientAdapter

        binding!!.picker.setOnColorChangedListener(BackgroundColorListener(this))
        viewModel.patterns.observe(viewLifecycleOwner, KeyObserver(0, this))
        val viewModel = viewModel
        // The load runs in the view model's scope, so it is not tied to this view; the results
        // arrive through the patterns LiveData observed above.
        viewModel.viewModelScope.launch { viewModel.loadPatterns() }
        // Takes the default background color from the application's resources and theme and starts
        // the picker on it.
        val context: Context = GCApp.instance
        val color = context.resources.getColor(R.color.meme_bg_color_default, context.theme)
        binding!!.picker.setColor(color)
        showPanel(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_meme_background, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.cpv_color_picker_view
        // For example, if the picker and the gradient list are found but the pattern list is not,
        // the exception names rv_bg_pattern.
        val picker = view.findViewById<View>(R.id.cpv_color_picker_view) as ColorPickerView?
        if (picker != null) {
            missingId = R.id.rv_bg_gradient
            val gradientList = view.findViewById<View>(R.id.rv_bg_gradient) as RecyclerView?
            if (gradientList != null) {
                missingId = R.id.rv_bg_pattern
                val patternList = view.findViewById<View>(R.id.rv_bg_pattern) as RecyclerView?
                if (patternList != null) {
                    missingId = R.id.tabLayout
                    val tabs = view.findViewById<View>(R.id.tabLayout) as TabLayout?
                    if (tabs != null) {
                        // Assumes the layout root is a RelativeLayout; any other root type throws
                        // ClassCastException here.
                        val root = view as RelativeLayout
                        binding = ColorPickerBinding(root, picker, gradientList, patternList, tabs)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun showPanel(panelIndex: Int) {
        // After each case exactly one of the three views is visible; any other index leaves
        // visibility unchanged.
        when (panelIndex) {
            0 -> {
                binding!!.listFirst.visibility = View.GONE
                binding!!.listSecond.visibility = View.GONE
                binding!!.picker.visibility = View.VISIBLE
            }
            1 -> {
                binding!!.listFirst.visibility = View.GONE
                binding!!.picker.visibility = View.GONE
                binding!!.listSecond.visibility = View.VISIBLE
            }
            2 -> {
                binding!!.picker.visibility = View.GONE
                binding!!.listSecond.visibility = View.GONE
                binding!!.listFirst.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access, such as a late tab callback, throws until a new view
        // is created.
        binding = null
    }

    companion object {
        /**
         * Equals index 0, which showPanel uses for the color panel.
         */
        const val TAB_COLOR = 0
    }
}
