/*
 * Shows each ItemCrop as a text row of its name, selected while it is picked; a tap sends the
 * row's position to the host.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatTextView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemCrop

/**
 * The crop panel's ratios; the picked one shows as selected.
 */
class CropAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        return CropViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false) as AppCompatTextView)
    }

    class CropViewHolder(private val name: AppCompatTextView) : ItemViewHolder(name) {
        override fun bind(item: Any?) {
            if (item is ItemCrop) {
                name.setText(item.getName())
                // isSelected sets the view's selected state, which a state-aware background can
                // show; the same item_choice row also serves FilterAdapter.
                name.isSelected = item.isSelected
            }
        }

        override fun attach(host: ItemHost?) {
            // The position is read when the tap happens, not at bind time, so it stays right after
            // rows move.
            itemView.setOnClickListener(ItemClickListener(host, this))
        }
    }
}
