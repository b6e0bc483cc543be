/*
 * The list shows one item per CropType and keeps the selection in step with the view model's crop
 * value. onStart marks the current cropId. A click marks the picked item and writes its cropId
 * back into cropData.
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
import app.ui.adapter.CropAdapter
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemCrop
import types.CropType

/**
 * The crop panel: its ratios. A pick fixes the crop rectangle's ratio on the preview.
 */
class CropFragment : ViewModelFragment() {
    var binding: SingleChildBinding? = null
    val adapter = CropAdapter()

    val cropClickListener = object : ItemHost() {
        override fun onItemClick(pos: Int) {
            // A position whose item is not an ItemCrop is ignored.
            val picked = adapter.getItem(pos) as? ItemCrop ?: return
            // Only the picked item stays selected, compared by identity.
            adapter.items.forEach { (it as ItemCrop).isSelected = it === picked }
            adapter.notifyDataSetChanged()
            // The object from getCropValue is changed in place and set back, so observers of
            // cropData receive the new ratio.
            viewModel.cropData.value = viewModel.getCropValue().apply { cropId = picked.cropId }
        }
    }

    override fun onStart() {
        super.onStart()
        val current = viewModel.getCropValue().cropId
        adapter.host = cropClickListener
        // The items are rebuilt on every start, so the marked item follows any change made while
        // the panel was stopped.
        adapter.setItems(CropType.values().map { type -> ItemCrop(type).apply { isSelected = type == current } })
        (binding!!.child as RecyclerView).adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_crop_ratio, container, false)
        val list = view.findViewById<RecyclerView>(R.id.rvCrop)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvCrop))
        binding = SingleChildBinding(view as LinearLayout, list)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view so the fragment does not hold it.
        binding = null
    }
}
