/*
 * One holder serves two item kinds: ItemRotate and ItemDirection both show their icon and selected
 * state in the item_rotate view. A tap reports the row's position to the host.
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
import com.valmenix.memegenerator.model.editor.ItemDirection
import com.valmenix.memegenerator.model.editor.ItemRotate

/**
 * The rotate panel's buttons, a flip selected while it is on, and the direction panel's, the one
 * that plays selected.
 */
class RotateAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        return RotateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rotate, parent, false) as AppCompatImageView)
    }

    class RotateViewHolder(private val icon: AppCompatImageView) : ItemViewHolder(icon) {
        override fun bind(item: Any?) {
            if (item is ItemRotate) {
                icon.setImageResource(item.getIcon())
                icon.isSelected = item.isSelected
            } else if (item is ItemDirection) {
                icon.setImageResource(item.getIcon())
                icon.isSelected = item.isSelected
            }
        }

        override fun attach(host: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(host, this))
        }
    }
}
