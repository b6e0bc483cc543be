/*
 * Shows each ItemPattern as a bitmap decoded from the app's assets into the item_rotate icon,
 * selected while picked; a tap reports the row's position to the host.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemPattern

/**
 * The meme background patterns from the app's assets; the picked one shows as selected.
 */
class PatternAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        return PatternViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rotate, parent, false) as AppCompatImageView)
    }

    class PatternViewHolder(private val icon: AppCompatImageView) : ItemViewHolder(icon) {
        override fun bind(item: Any?) {
            if (item is ItemPattern) {
                // The asset is opened and decoded at full size on every bind, and use closes the
                // stream even if decoding throws; a missing path throws from open and is not
                // caught here.
                icon.setImageBitmap(icon.context.assets.open(item.getAssetPath()).use { BitmapFactory.decodeStream(it) })
                icon.isSelected = item.isSelected
            }
        }

        override fun attach(host: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(host, this))
        }
    }
}
