/*
 * Draws each ItemLayout as a two-layer sketch: a white fill under a dark ColorDrawable inset from
 * the edges where the layout leaves caption space. The selected state follows the item, and a tap
 * reports the row's position to the host.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemLayout

/**
 * The meme layouts, each drawn as a sketch: the picture (dark) with caption space (white) above,
 * below or also beside it; the picked one shows as selected.
 */
class SelectableAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        return LayoutViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rotate, parent, false) as AppCompatImageView)
    }

    class LayoutViewHolder(private val icon: AppCompatImageView) : ItemViewHolder(icon) {
        override fun bind(item: Any?) {
            if (item is ItemLayout) {
                // Insets are pixels: hasPadding gives 8 left and right, hasTop 12 at the top,
                // hasBottom 12 at the bottom; with hasTop alone the dark area starts 12 px down,
                // leaving a white strip above it.
                val side = if (item.hasPadding) 8 else 0
                icon.setImageDrawable(LayerDrawable(arrayOf(ColorDrawable(0xFFFFFFFF.toInt()),
                    InsetDrawable(ColorDrawable(0xFF455A64.toInt()), side, if (item.hasTop) 12 else 0, side, if (item.hasBottom) 12 else 0))))
                icon.isSelected = item.isSelected
            }
        }

        override fun attach(host: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(host, this))
        }
    }
}
