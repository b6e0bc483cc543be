/*
 * Lets the user pick a preset meme layout and then adjust its offsets and scales with four seek
 * bars, writing each change into the view model's current MemeValue. onCreateView builds a
 * TabsBinding by hand from the inflated layout, and setUpPreview then adds three tabs, fills the
 * layout list and attaches this fragment to every bar. The tab listener decides which of the three
 * panels is visible. The layout listener writes a preset into the view model and pushes it to the
 * bars. viewBinding is non-null only between onCreateView and onDestroyView, and every method here
 * dereferences it with !!.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import viewbinding.ItemTabTextBinding
import viewbinding.MemeLayoutListBinding
import com.google.android.material.tabs.TabLayout
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemLayout
import com.valmenix.memegenerator.model.editor.MemeValue
import types.LayoutType
import app.ui.adapter.SelectableAdapter
import viewbinding.TabsBinding
import viewbinding.ViewGroupBinding

class MemeLayoutFragment : ViewModelFragment(), SeekBar.OnSeekBarChangeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so any call that uses it outside that
     * window throws.
     */
    var viewBinding: TabsBinding? = null
    /**
     * Remembers the highlighted row so its flag can be cleared when a different row is clicked.
     */
    var selectedItem: ItemLayout? = null
    val items = SelectableAdapter()
    /**
     * Tab titles in tab order, so tab positions 0, 1 and 2 map in showPanel to the layout list,
     * the scale bars and the move bars.
     */
    val tabsId = arrayListOf(R.string.meme_layout,
        R.string.meme_scale,
        R.string.meme_move)
    val onItemSelectedListener = LayoutSelectionListener()
    val onTabsListener = TabSelectedListener()

    /**
     * Requires onCreateView to have run. The tab listener is attached only after all tabs exist,
     * and the first panel is then shown by the explicit showPanel(0) call at the end.
     */
    override fun setUpPreview() {
        super.setUpPreview()
        for (it in tabsId) {
            val tabView = ItemTabTextBinding.inflate(requireActivity().layoutInflater)
            tabView.tabTitle.setText(it)
            val tab = viewBinding!!.tabs.newTab()
            tab.customView = tabView.root
            viewBinding!!.tabs.addTab(tab)
        }

        viewBinding!!.tabs.addOnTabSelectedListener(onTabsListener)

        // Seven presets. In every entry the first flag is true exactly when the type name contains
        // TOP, the second when it contains BOTTOM, and the third when it contains PADDING rather
        // than NO_PADDING.
        val list = listOf(
            ItemLayout(LayoutType.NONE, false, false, false),
            ItemLayout(LayoutType.TOP_BOTTOM_NO_PADDING, true, true, false),
            ItemLayout(LayoutType.TOP_NO_PADDING, true, false, false),
            ItemLayout(LayoutType.BOTTOM_NO_PADDING, false, true, false),
            ItemLayout(LayoutType.TOP_BOTTOM_PADDING, true, true, true),
            ItemLayout(LayoutType.BOTTOM_PADDING, false, true, true),
            ItemLayout(LayoutType.TOP_PADDING, true, false, true)
        )
        // Only marks the NONE row as highlighted. No preset is written to the view model until a
        // row is clicked.
        selectedItem = list[0]
        selectedItem?.isSelected = true
        // The host is set before the items, so clicks on rows reach LayoutSelectionListener.
        items.host = onItemSelectedListener
        items.setItems(list)
        viewBinding!!.memeLayout.list.adapter = items
        (viewBinding!!.moveBars.first as AppCompatSeekBar).setOnSeekBarChangeListener(this)
        (viewBinding!!.moveBars.second as AppCompatSeekBar).setOnSeekBarChangeListener(this)
        (viewBinding!!.scaleBars.first as AppCompatSeekBar).setOnSeekBarChangeListener(this)
        (viewBinding!!.scaleBars.second as AppCompatSeekBar).setOnSeekBarChangeListener(this)
        showPanel(0)
    }

    /**
     * Only progress changes matter, so the touch start and stop callbacks are empty.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code is skipped, including the bar updates made by
        // LayoutSelectionListener, so pushing a preset onto the bars does not write it back a
        // second time.
        if (!fromUser) return
        // While the layout is NONE, dragging a bar changes nothing in the model, although the bar
        // itself still moves.
        if (viewModel.currentMemeValue().layoutId == LayoutType.NONE) return
        // The current value is changed in place and then handed back. For example, dragging the
        // second move bar to 30 sets only offsetY to 30 and leaves the other fields as they were.
        val value = viewModel.currentMemeValue()
        // Offsets come from the move bars and scales from the scale bars.
        when (seekBar) {
            viewBinding!!.moveBars.first -> value.offsetX = progress
            viewBinding!!.moveBars.second -> value.offsetY = progress
            viewBinding!!.scaleBars.first -> value.scaleX = progress
            viewBinding!!.scaleBars.second -> value.scaleY = progress
        }
        viewModel.updateMemeValue(value)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Finds every required view by ID and throws NullPointerException, naming the missing
     * resource, if one is absent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_meme_layout, container, false)
        val memeLayoutView = view.findViewById<View>(R.id.layout_meme_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_meme_layout))
        val recycler = memeLayoutView.findViewById<View>(R.id.rv_meme_layout) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + memeLayoutView.resources.getResourceName(R.id.rv_meme_layout))
        // The list container must be a RelativeLayout, or this cast throws.
        val memeLayoutBinding = MemeLayoutListBinding(memeLayoutView as RelativeLayout, recycler)

        val moveView = view.findViewById<View>(R.id.layout_move)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_move))
        val moveXBar = moveView.findViewById<View>(R.id.sb_move_x) as AppCompatSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + moveView.resources.getResourceName(R.id.sb_move_x))
        val moveYBar = moveView.findViewById<View>(R.id.sb_move_y) as AppCompatSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + moveView.resources.getResourceName(R.id.sb_move_y))
        // Move bars: become moveBars, which drive offsetX/offsetY.
        val moveBinding = ViewGroupBinding(moveView as LinearLayout, moveXBar, moveYBar)

        val scaleView = view.findViewById<View>(R.id.layout_scale)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_scale))
        val scaleXBar = scaleView.findViewById<View>(R.id.sb_scale_x) as AppCompatSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + scaleView.resources.getResourceName(R.id.sb_scale_x))
        val scaleYBar = scaleView.findViewById<View>(R.id.sb_scale_y) as AppCompatSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + scaleView.resources.getResourceName(R.id.sb_scale_y))
        // Scale bars: become scaleBars, which drive scaleX/scaleY.
        val scaleBinding = ViewGroupBinding(scaleView as LinearLayout, scaleXBar, scaleYBar)

        // The tabs view is the only one looked up directly on the root. The other views are found
        // inside their own panel containers.
        val tabLayout = view.findViewById<View>(R.id.tabLayout) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout))

        // The inflated root must be a LinearLayout for TabsBinding.
        val root = view as LinearLayout
        viewBinding = TabsBinding(
            root,
            memeLayoutBinding,
            moveBinding,
            scaleBinding,
            tabLayout)

        return root
    }

    /**
     * The bar listeners are removed while the binding still exists, because the bars are reached
     * through it. After that the binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (viewBinding!!.scaleBars.first as AppCompatSeekBar).setOnSeekBarChangeListener(null)
        (viewBinding!!.scaleBars.second as AppCompatSeekBar).setOnSeekBarChangeListener(null)
        (viewBinding!!.moveBars.first as AppCompatSeekBar).setOnSeekBarChangeListener(null)
        (viewBinding!!.moveBars.second as AppCompatSeekBar).setOnSeekBarChangeListener(null)
        viewBinding = null
    }

    /**
     * For positions 0 to 2 exactly one panel is visible. Any other position leaves visibility as
     * it was.
     */
    fun showPanel(position: Int) {
        when (position) {
            0 -> {
                (viewBinding!!.moveBars.rootView as LinearLayout).isGone = true
                (viewBinding!!.scaleBars.rootView as LinearLayout).isGone = true
                viewBinding!!.memeLayout.root.isGone = false
            }

            1 -> {
                (viewBinding!!.moveBars.rootView as LinearLayout).isGone = true
                viewBinding!!.memeLayout.root.isGone = true
                (viewBinding!!.scaleBars.rootView as LinearLayout).isGone = false
            }

            2 -> {
                viewBinding!!.memeLayout.root.isGone = true
                (viewBinding!!.scaleBars.rootView as LinearLayout).isGone = true
                (viewBinding!!.moveBars.rootView as LinearLayout).isGone = false
            }
        }
    }

    /**
     * Handles clicks on layout rows. It moves the highlight, writes the chosen preset into the
     * view model and syncs the four bars.
     */
    inner class LayoutSelectionListener : ItemHost() {
        // Applies the preset offsets and scales of the chosen layout
        override fun onItemClick(position: Int) {
            with(items.getItem(position)) {
                // A row that is not an ItemLayout is ignored, so the highlight and the model stay
                // unchanged.
                if (this !is ItemLayout) return
                selectedItem?.isSelected = false
                isSelected = true
                selectedItem = this
                // Refreshes the whole list so both the old and the new highlighted rows are
                // redrawn.
                items.notifyDataSetChanged()
                // Builds a temporary MemeValue holding only the preset numbers. For example,
                // TOP_PADDING gives scale 80 by 80 and offsets 50 and 100, while BOTTOM_PADDING
                // gives the same scales with offsetY 0.
                val value: MemeValue = when (layoutId) {
                    LayoutType.NONE -> MemeValue().apply {
                        scaleX = 100
                        scaleY = 100
                        offsetX = 0
                        offsetY = 0
                        layoutId = this@with.layoutId
                    }

                    LayoutType.TOP_BOTTOM_NO_PADDING -> MemeValue().apply {
                        scaleX = 100
                        scaleY = 60
                        offsetX = 50
                        offsetY = 50
                        layoutId = this@with.layoutId
                    }

                    LayoutType.TOP_NO_PADDING -> MemeValue().apply {
                        scaleX = 100
                        scaleY = 80
                        offsetX = 50
                        offsetY = 100
                        layoutId = this@with.layoutId
                    }

                    LayoutType.BOTTOM_NO_PADDING -> MemeValue().apply {
                        scaleX = 100
                        scaleY = 80
                        offsetX = 50
                        offsetY = 0
                        layoutId = this@with.layoutId
                    }

                    LayoutType.TOP_BOTTOM_PADDING -> MemeValue().apply {
                        scaleX = 60
                        scaleY = 60
                        offsetX = 50
                        offsetY = 50
                        layoutId = this@with.layoutId
                    }

                    LayoutType.BOTTOM_PADDING -> MemeValue().apply {
                        scaleX = 80
                        scaleY = 80
                        offsetX = 50
                        offsetY = 0
                        layoutId = this@with.layoutId
                    }

                    LayoutType.TOP_PADDING -> MemeValue().apply {
                        scaleX = 80
                        scaleY = 80
                        offsetX = 50
                        offsetY = 100
                        layoutId = this@with.layoutId
                    }
                }
                // Copies the preset fields onto the existing current value instead of replacing
                // it, so any other fields it holds are kept.
                viewModel.currentMemeValue().apply {
                    layoutId = this@with.layoutId
                    scaleX = value.scaleX
                    scaleY = value.scaleY
                    offsetX = value.offsetX
                    offsetY = value.offsetY
                }.also {
                    // The result is assigned directly to memeValue instead of going through
                    // updateMemeValue, which the seek bar path uses.
                    viewModel.memeValue.value = it
                    (viewBinding!!.moveBars.first as AppCompatSeekBar).progress = it.offsetX
                    (viewBinding!!.moveBars.second as AppCompatSeekBar).progress = it.offsetY
                    (viewBinding!!.scaleBars.first as AppCompatSeekBar).progress = it.scaleX
                    (viewBinding!!.scaleBars.second as AppCompatSeekBar).progress = it.scaleY
                }
            }
        }
    }

    /**
     * Shows the panel that matches the selected tab.
     */
    inner class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Reads the position from the TabLayout rather than from the tab argument, so a null
            // tab still works.
            showPanel(viewBinding!!.tabs.selectedTabPosition)
        }

        /**
         * Unselect and reselect need no action, because onTabSelected already switches the panel.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
