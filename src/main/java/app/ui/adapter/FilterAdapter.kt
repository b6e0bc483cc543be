/*
 * Shows each ItemFilter as a text row named after its id, selected while picked; a tap reports the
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
import com.valmenix.memegenerator.model.ItemFilter

/**
 * The filter panel's effects by name; the picked one shows as selected.
 */
class FilterAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        return FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false) as AppCompatTextView)
    }

    class FilterViewHolder(private val name: AppCompatTextView) : ItemViewHolder(name) {
        override fun bind(item: Any?) {
            if (item is ItemFilter) {
                // The id's name is shown with underscores turned into spaces, so an id named A_B
                // reads "A B"; a null id sets null text, which shows an empty row.
                name.text = item.id?.name?.replace('_', ' ')
                name.isSelected = item.isSelected
            }
        }

        override fun attach(host: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(host, this))
        }
    }
}
