/*
 * Builds and fills tool buttons made of an icon and a title: newViewHolder inflates item_tool,
 * finds icTool and tvToolName in turn, and wraps them with the LinearLayout root in a
 * TextIconBinding. bind sets an ItemTool's icon, title and icon rotation. attach sends clicks on
 * the whole row to a listener made from the host callbacks and the holder.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.ItemTool
import viewbinding.TextIconBinding

class ToolItemDelegate : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tool, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.icTool
        val icTool = view.findViewById<AppCompatImageView>(R.id.icTool)
        if (icTool != null) {
            // missingId moves forward before each lookup, so a layout that has icTool but no
            // tvToolName reports tvToolName.
            missingId = R.id.tvToolName
            val tvToolName = view.findViewById<MaterialTextView>(R.id.tvToolName)
            if (tvToolName != null) {
                return ToolViewHolder(TextIconBinding(view as LinearLayout, icTool, tvToolName))
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ToolViewHolder(val binding: TextIconBinding) : ItemViewHolder(binding.root) {

        override fun bind(item: Any?) {
            if (item is ItemTool) {
                binding.icon.setImageResource(item.iconId)
                binding.text.setText(item.title)
                // Every item sets the rotation, so a reused row drops the previous item's.
                binding.icon.rotation = item.rotation.toFloat()
            }
        }

        override fun attach(callbacks: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(callbacks, this))
        }
    }
}
