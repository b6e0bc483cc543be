/*
 * Builds and fills list rows that preview a font: newViewHolder inflates item_font, requires its
 * fontPreview text view and wraps both in a binding. bind loads the item's font from the app
 * assets into that view, and attach hooks up a click listener made from the host callbacks and the
 * holder.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatTextView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import viewbinding.ItemFontBinding
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemFont
import com.valmenix.memegenerator.widget.SquareLayout

class FontItemDelegate : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false)
        // The nullable cast lets a missing view fall through to the throw below, while a view of
        // another type fails here with a ClassCastException instead.
        val fontPreview = view.findViewById<android.view.View>(R.id.fontPreview) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fontPreview))
        return FontViewHolder(ItemFontBinding(view as SquareLayout, fontPreview))
    }

    class FontViewHolder(val binding: ItemFontBinding) : ItemViewHolder(binding.root) {

        override fun bind(item: Any?) {
            if (item is ItemFont) {
                // fontPath is read relative to the assets folder, and a path that holds no usable
                // font makes createFromAsset throw.
                val tf = Typeface.createFromAsset(binding.root.context.assets, item.fontPath)
                binding.fontPreview.typeface = tf
            }
        }

        override fun attach(callbacks: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(callbacks, this))
        }
    }
}
