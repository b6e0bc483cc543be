/*
 * Shows a fixed list of image filters in a RecyclerView, keeps exactly one marked as selected, and
 * writes the tapped filter's id into the view model's filterType. onCreateView inflates the layout
 * and wraps it in a binding. onStart builds fresh list items each time and selects the first one.
 * The click listener moves the selection flag, updates the view model and redraws the rows.
 * binding exists only between onCreateView and onDestroyView, and onStart depends on it being set.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dragadapter.ItemHost
import androidx.recyclerview.widget.RecyclerView
import viewbinding.SingleChildBinding
import app.ui.adapter.FilterAdapter
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.ItemFilter
import types.FilterEffect

class FilterFragment : ViewModelFragment() {
    var binding: SingleChildBinding? = null
    val adapter: FilterAdapter = FilterAdapter()
    /**
     * Tracks the one item whose isSelected is true, so the click handler can clear that flag
     * before it marks a new item.
     */
    var selectedFilter: ItemFilter? = null

    override fun onStart() {
        super.onStart()
        // The array order sets the display order, and index 0 (NONE) becomes the default
        // selection.
        val filterTypes = arrayOf(
            FilterEffect.FilterType.NONE,
            FilterEffect.FilterType.GRAY_SCALE,
            FilterEffect.FilterType.SMOOTH_TOON,
            FilterEffect.FilterType.COLOR_INVERT,
            FilterEffect.FilterType.WHITECAT,
            FilterEffect.FilterType.BLACKCAT,
            FilterEffect.FilterType.ROMANCE,
            FilterEffect.FilterType.SAKURA,
            FilterEffect.FilterType.AMARO,
            FilterEffect.FilterType.WALDEN,
            FilterEffect.FilterType.ANTIQUE,
            FilterEffect.FilterType.CALM,
            FilterEffect.FilterType.BRANNAN,
            FilterEffect.FilterType.BROOKLYN,
            FilterEffect.FilterType.EARLYBIRD,
            FilterEffect.FilterType.FREUD,
            FilterEffect.FilterType.HEFE,
            FilterEffect.FilterType.HUDSON,
            FilterEffect.FilterType.KEVIN,
            FilterEffect.FilterType.N1977,
            FilterEffect.FilterType.NASHVILLE,
            FilterEffect.FilterType.PIXAR,
            FilterEffect.FilterType.RISE,
            FilterEffect.FilterType.SIERRA,
            FilterEffect.FilterType.SUTRO,
            FilterEffect.FilterType.TOASTER2,
            FilterEffect.FilterType.VALENCIA,
            FilterEffect.FilterType.XPROII,
            FilterEffect.FilterType.EVERGREEN,
            FilterEffect.FilterType.HEALTHY,
            FilterEffect.FilterType.COOL,
            FilterEffect.FilterType.EMERALD,
            FilterEffect.FilterType.LATTE,
            FilterEffect.FilterType.WARM,
            FilterEffect.FilterType.TENDER,
            FilterEffect.FilterType.SWEETS,
            FilterEffect.FilterType.NOSTALGIA,
            FilterEffect.FilterType.FAIRYTALE,
            FilterEffect.FilterType.SUNRISE,
            FilterEffect.FilterType.SUNSET,
            FilterEffect.FilterType.CRAYON,
            FilterEffect.FilterType.SKETCH
        )
        val list = ArrayList<ItemFilter>()
        for (i in filterTypes.indices) {
            val filterType = filterTypes[i]
            list.add(ItemFilter(filterType))
        }
        // New ItemFilter objects are built on every start, so the selection goes back to NONE each
        // time regardless of earlier taps. The array has 42 entries, so list[0] always exists.
        selectedFilter = list[0]
        val selectedFilter1 = selectedFilter
        if (selectedFilter1 != null) {
            selectedFilter1.isSelected = true
        }
        // Assigning host routes row taps from the adapter to itemClickListener.
        adapter.host = itemClickListener
        adapter.setItems(list)
        (binding!!.child as RecyclerView).adapter = adapter
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // With attachToRoot false, the inflated view is returned here rather than added to
        // viewGroup.
        val inflate: View = layoutInflater.inflate(R.layout.fragment_filter, viewGroup, false)
        // Looks up the RecyclerView among the inflated layout's children
        val findViewById: RecyclerView? = inflate.findViewById(R.id.rvFilter)
        // Fails at once with the resource name of the missing id rather than crashing later on
        // binding.child.
        if (findViewById == null) {
            val missingId = inflate.resources.getResourceName(R.id.rvFilter)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val singleChildBinding: SingleChildBinding =
            SingleChildBinding((inflate as LinearLayout?)!!, findViewById)
        binding = singleChildBinding
        return singleChildBinding.root as LinearLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views. A later onStart depends on
        // onCreateView having set binding again.
        binding = null
    }

    val itemClickListener = object : ItemHost() {
        override fun onItemClick(i: Int) {
            val obj = adapter.getItem(i)
            if (obj is ItemFilter) {
                // Clearing the old flag first keeps one selected row. Tapping the same row twice
                // clears and then resets its own flag, so it stays selected.
                selectedFilter?.isSelected = false
                selectedFilter = obj
                obj.isSelected = true
                val simpleEffectMainViewModel = viewModel
                val value = obj.id
                // The item's id is forced non-null and becomes the view model's filterType value.
                simpleEffectMainViewModel.filterType.value = value!!
                // Redraws every row because both the old and the new selected rows changed.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
