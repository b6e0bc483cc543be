/*
 * Fills media frame thumbnails, and because attach is empty these rows take no clicks. bind takes
 * the picture from one of two sources: a GIF source, whose frame at item.index is drawn directly,
 * or a video URI, from which Glide extracts the frame at item.position and cross-fades it in. Each
 * bind also sets the row's width from item.width.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import viewbinding.MediaFrameBinding
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.ItemFrame

class MediaFrameDelegate : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_frame2, parent, false)
        val mediaThumbnail = view.findViewById<AppCompatImageView>(R.id.mediaThumbnail)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.mediaThumbnail))
        // The root of item_frame2 must be a FrameLayout, or this cast throws a ClassCastException.
        return MediaFrameViewHolder(MediaFrameBinding(view as FrameLayout, mediaThumbnail))
    }

    class MediaFrameViewHolder(val binding: MediaFrameBinding) : ItemViewHolder(binding.root) {

        override fun bind(item: Any?) {
            if (item is ItemFrame) {
                // The GIF source is checked first, so an item that carries both a GIF source and a
                // video URI shows the GIF frame.
                if (item.gifSource != null) {
                    // A video frame still loading for the reused row would overwrite this one.
                    Glide.with(binding.mediaThumbnail).clear(binding.mediaThumbnail)
                    binding.mediaThumbnail.setImageBitmap(item.gifSource?.getFrameBitmap(item.index))
                } else if (item.vUri != null) {
                    // Glide expects the frame time in microseconds
                    val frameTimeMicros = item.position.toLong() * 1000
                    // Multiplying by 1000 treats position as milliseconds, so a position of 1500
                    // becomes 1,500,000 microseconds, the frame at 1.5 seconds; toLong comes first
                    // so the product is computed as a Long.
                    val options: RequestOptions = RequestOptions().frame(frameTimeMicros)
                    // centerCrop scales the frame to fill the view and trims what overflows, and
                    // the cross-fade lasts 300 ms.
                    Glide.with(binding.mediaThumbnail)
                        .`as`(Drawable::class.java)
                        .load(item.vUri)
                        .centerCrop()
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(binding.mediaThumbnail)
                }
                // A width of 0 keeps the layout's own width (match_parent), also in a row that
                // held another width; any other value replaces it in pixels.
                binding.root.layoutParams.width =
                    if (item.width != 0) item.width else ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        override fun attach(callbacks: ItemHost?) {}
    }
}
