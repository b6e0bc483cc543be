/*
 * Builds and fills icon-only tool tiles: newViewHolder inflates item_home_tool, requires its icon
 * image view and stores it with the RelativeLayout root in a SingleChildBinding. bind shows an
 * ItemHomeTool's icon resource in that view, and attach routes clicks on the whole tile to a
 * listener made from the host callbacks and the holder.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import viewbinding.SingleChildBinding
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.home.ItemHomeTool

class HomeToolDelegate : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_tool, parent, false)
        val icon = view.findViewById<AppCompatImageView>(R.id.icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        return HomeToolViewHolder(SingleChildBinding(view as RelativeLayout, icon))
    }

    /**
     * Both this cast and the child cast in bind hold because newViewHolder builds the binding from
     * a RelativeLayout and an AppCompatImageView.
     */
    class HomeToolViewHolder(val binding: SingleChildBinding) : ItemViewHolder(binding.root as RelativeLayout) {
        override fun bind(item: Any?) {
            if (item is ItemHomeTool) {
                (binding.child as AppCompatImageView).setImageResource(item.icon)
            }
        }

        override fun attach(callbacks: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(callbacks, this))
        }
    }
}
