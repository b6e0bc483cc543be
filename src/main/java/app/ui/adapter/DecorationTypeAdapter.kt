/*
 * Shows each ItemDecorationType as an icon in the item_rotate view and reports a tap's position to
 * the host; it sets no selected state, so every icon looks the same.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemDecorationType

/**
 * The ways a panel offers to add a layer, one icon each.
 */
class DecorationTypeAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        return DecorationTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rotate, parent, false) as AppCompatImageView)
    }

    class DecorationTypeViewHolder(private val icon: AppCompatImageView) : ItemViewHolder(icon) {
        override fun bind(item: Any?) {
            // getIcon gives a drawable resource; any other item type leaves the recycled view
            // showing what it showed before.
            if (item is ItemDecorationType) icon.setImageResource(item.getIcon())
        }

        override fun attach(host: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(host, this))
        }
    }
}
