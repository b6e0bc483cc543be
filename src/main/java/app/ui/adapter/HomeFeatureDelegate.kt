/*
 * Builds and fills feature tiles: newViewHolder inflates item_home_feature, finds its icon and
 * text views, and wraps them with the RelativeLayout root in a binding. bind copies an
 * ItemHomeFeature's icon, text and icon background into those views. Clicks on the whole tile go
 * to a listener made from the host callbacks and the holder.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.home.ItemHomeFeature
import viewbinding.ItemHomeFeatureBinding

class HomeFeatureDelegate : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_feature, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.icon
        val icon = view.findViewById<AppCompatImageView>(R.id.icon)
        if (icon != null) {
            // missingId moves forward before each lookup, so if icon is found but text is not, the
            // message names text rather than icon.
            missingId = R.id.text
            val text = view.findViewById<AppCompatTextView>(R.id.text)
            if (text != null) {
                return HomeFeatureViewHolder(
                    ItemHomeFeatureBinding(view as RelativeLayout, icon, text))
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class HomeFeatureViewHolder(val binding: ItemHomeFeatureBinding) : ItemViewHolder(binding.root) {
        override fun bind(item: Any?) {
            if (item is ItemHomeFeature) {
                binding.icon.setImageResource(item.icon)
                binding.text.setText(item.text)
                // The background is set on the icon view, not on the row, and a value of 0 removes
                // any background the reused view had.
                binding.icon.setBackgroundResource(item.background)
            }
        }

        override fun attach(callbacks: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(callbacks, this))
        }
    }
}
