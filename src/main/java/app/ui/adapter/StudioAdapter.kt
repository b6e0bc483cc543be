/*
 * Shows each StudioItem as a row of two texts: its file name and a label for its media kind. A tap
 * reports the row's position to the host.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dragadapter.ItemHost
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.mediastore.utils.StorageUtil
import com.valmenix.memegenerator.model.studio.StudioItem
import media.MediaType

/**
 * The studio's list: each saved item's file name and kind.
 */
class StudioAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        return StudioViewHolder(LayoutInflater.from(context).inflate(R.layout.item_studio, parent, false))
    }

    class StudioViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * Both texts are looked up once, when the holder is made, rather than on every bind.
         */
        private val fileName: TextView = view.findViewById(R.id.fileName)
        private val mediaType: TextView = view.findViewById(R.id.mediaType)

        override fun bind(item: Any?) {
            if (item !is StudioItem) return
            fileName.text = item.fileName
            // A null mediaType goes in as -1; only the video and GIF kinds get their own labels,
            // and every other result, whatever -1 maps to, reads as photo.
            mediaType.setText(when (StorageUtil.numberToMediaType(item.mediaType ?: -1)) {
                MediaType.MEDIA_VIDEO -> R.string.media_video
                MediaType.MEDIA_GIF -> R.string.media_gif
                else -> R.string.media_photo
            })
        }

        override fun attach(host: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(host, this))
        }
    }
}
