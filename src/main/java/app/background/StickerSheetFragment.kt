/*
 * Bottom sheet that lists stickers by group and hands the picked sticker's asset path to a
 * listener. onViewCreated takes the activity-scoped EditorViewModel, attaches the adapter and
 * observes resourceMaps. FragmentObserver kind 0 then fills binding, adapter and resourceMap and
 * builds the tabs. Selecting a tab swaps in the list stored in its tag. Tapping an item reports
 * the asset path and dismisses the sheet.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dragadapter.ItemHost
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.StickerAdapter
import viewmodel.EditorViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemAssert
import viewbinding.StickerSheetBinding

class StickerSheetFragment : BottomSheetDialogFragment(), TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * Index of the tab whose items FragmentObserver shows first.
         */
        const val initialTab = 0
    }

    /**
     * Set in onCreateView, and FragmentObserver reads it; it is accessed before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: StickerSheetBinding
    lateinit var viewModel: EditorViewModel
    var assetListener: OnAssetSelectedListener? = null
    val adapter = StickerAdapter()
    /**
     * Written by FragmentObserver with the whole map it received.
     */
    var resourceMap: Map<String, List<ItemAssert>>? = null

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    @Suppress("UNCHECKED_CAST")
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored. The tag must be the item list that FragmentObserver stored.
        tab?.run {
            val _items = this.tag as List<ItemAssert>
            adapter.setItems(_items)
        }
    }

    val itemClickListener = object: ItemHost() {
        override fun onItemClick(position: Int) {
            val item = adapter.getItem(position) as ItemAssert
            // When no listener is set, the tap only dismisses the sheet.
            assetListener?.onAssetPicked(item.getAssetPath())
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sticker_list, container, false)
        // missingId follows the lookups in order, so the exception names the first view that was
        // not found: colorTab, then rvStickerList.
        var missingId = R.id.colorTab
        val colorTab = view.findViewById<View>(R.id.colorTab) as TabLayout?
        if (colorTab != null) {
            missingId = R.id.rvStickerList
            val rvStickerList = view.findViewById<View>(R.id.rvStickerList) as RecyclerView?
            if (rvStickerList != null) {
                val root = view as LinearLayout
                binding = StickerSheetBinding(root, colorTab, rvStickerList)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so the sheet shares the view model instance with the activity
        // and its other fragments.
        viewModel = ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
        adapter.apply { host = itemClickListener }
        binding.run {
            recyclerView.adapter = adapter
            // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed. Each new
            // view registers a new observer against its own binding.
            viewModel.resourceMaps.observe(viewLifecycleOwner, FragmentObserver(0, this@StickerSheetFragment))
        }
    }

    interface OnAssetSelectedListener {
        fun onAssetPicked(asset: String)
    }
}
