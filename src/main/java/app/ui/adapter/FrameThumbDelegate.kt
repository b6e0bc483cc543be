/*
 * Builds and fills draggable thumbnail rows for Frame items. newDraggableViewHolder inflates
 * item_frame, looks up the thumbnail, trim indicator and index label in turn, and wraps them in a
 * binding. bind draws the frame's stored bitmap and mirrors its selected and trimmed flags. attach
 * adds click handling on top of the drag support that the superclass sets up.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import bitmaps.BitmapStore
import viewbinding.ItemFrameBinding
import app.dragadapter.DraggableAdapter
import app.dragadapter.DraggableViewHolder
import frames.Frame
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.widget.SquareLayout

class FrameThumbDelegate(recyclerView: RecyclerView) : DraggableAdapter(recyclerView) {

    override fun newDraggableViewHolder(parent: ViewGroup, context: Context): DraggableViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.mediaThumbnail
        val mediaThumbnail = view.findViewById<AppCompatImageView>(R.id.mediaThumbnail)
        if (mediaThumbnail != null) {
            // missingId moves forward just before each lookup, so the throw names the first view
            // not found; with the thumbnail and trim indicator present but no tvIndex, it reports
            // tvIndex.
            missingId = R.id.trimIndicator
            val trimIndicator = view.findViewById<RelativeLayout>(R.id.trimIndicator)
            if (trimIndicator != null) {
                missingId = R.id.tvIndex
                val tvIndex = view.findViewById<AppCompatTextView>(R.id.tvIndex)
                if (tvIndex != null) {
                    // The root must be a SquareLayout; any other root type fails this cast with a
                    // ClassCastException rather than the NullPointerException below.
                    return FrameThumbViewHolder(ItemFrameBinding(view as SquareLayout, mediaThumbnail, trimIndicator, tvIndex))
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class FrameThumbViewHolder(val binding: ItemFrameBinding) : DraggableViewHolder(binding.root) {

        override fun bind(item: Any?) {
            if (item is Frame) {
                // All four view states are set on every bind, so a reused row keeps nothing from
                // its previous frame; an item that is not a Frame leaves the row unchanged.
                binding.mediaThumbnail.setImageBitmap(BitmapStore.get(item.key))
                binding.tvIndex.isSelected = item.selected
                binding.trimIndicator.visibility = if (item.trimmed) View.VISIBLE else View.GONE
                binding.tvIndex.isEnabled = !item.trimmed
            }
        }

        /**
         * A long press drags the frame (super); the whole item selects it, and tvIndex has its own
         * trim listener.
         * While a frame is trimmed, tvIndex is disabled, so its listener does not fire.
         */
        override fun attach(callbacks: ItemHost?) {
            super.attach(callbacks)
            itemView.setOnClickListener(ItemClickListener(callbacks, this))
            binding.tvIndex.setOnClickListener(TrimClickListener(callbacks, this))
        }
    }
}
