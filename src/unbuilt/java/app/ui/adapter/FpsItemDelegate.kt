/*
 * Builds and fills frame rate choices: newViewHolder inflates item_fps, requires its fpsText view
 * and wraps it with the RelativeLayout root in a LayoutWithTextBinding. bind labels the row with
 * the item's rate and mirrors its selected flag, and attach gives the whole row an
 * FpsClickListener made from the callbacks and the holder.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.c0_2
import androidx.appcompat.widget.AppCompatTextView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.google.android.play.core.appupdate.d_2
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.ItemFps
import viewbinding.LayoutWithTextBinding

class FpsItemDelegate : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_fps, parent, false)
        // A null result reaches the throw below, while a non-null view of another type fails the
        // cast instead.
        val fpsText = d_2.m(R.id.fpsText, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fpsText))
        return FpsViewHolder(LayoutWithTextBinding(view as RelativeLayout, fpsText))
    }

    class FpsViewHolder(val binding: LayoutWithTextBinding) : ItemViewHolder(binding.root) {

        override fun bind(item: Any?) {
            if (item is ItemFps) {
                // The label is the number followed by " FPS", so fps 30 shows "30 FPS".
                binding.textView.text = item.fps.toString() + " FPS"
                binding.root.isSelected = item.selected
            }
        }

        override fun attach(callbacks: c0_2?) {
            itemView.setOnClickListener(FpsClickListener(callbacks, this))
        }
    }
}
