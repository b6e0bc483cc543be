/*
 * Draws each ItemGradient as a top-to-bottom GradientDrawable of its start, middle and end colors
 * in the item_rotate icon, selected while picked; a tap reports the row's position to the host.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemGradient

/**
 * The meme background gradients, each shown top to bottom; the picked one shows as selected.
 */
class GradientAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        return GradientViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rotate, parent, false) as AppCompatImageView)
    }

    class GradientViewHolder(private val icon: AppCompatImageView) : ItemViewHolder(icon) {
        override fun bind(item: Any?) {
            if (item is ItemGradient) {
                // A new drawable is built on every bind from the item's three colors; toInt gives
                // the Int colors the drawable takes, spread evenly from top to bottom.
                icon.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(item.startColor.toInt(), item.middleColor.toInt(), item.endColor.toInt())))
                icon.isSelected = item.isSelected
            }
        }

        override fun attach(host: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(host, this))
        }
    }
}
