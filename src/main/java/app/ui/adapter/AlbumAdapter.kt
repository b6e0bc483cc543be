/*
 * Shows each SharedStorageAlbum as one text row of its name and item count, selected when the
 * album is. A tap reports the row's position to the host through ItemClickListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.dragadapter.ItemHost
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.mediastore.media.SharedStorageAlbum

/**
 * The gallery's album list: each album's name and how many items it holds; the shown one is
 * marked selected.
 */
class AlbumAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        // The layout's root must be a TextView or the cast throws; false lets the list attach the
        // row itself.
        return AlbumViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album, parent, false) as TextView)
    }

    class AlbumViewHolder(private val text: TextView) : ItemViewHolder(text) {
        override fun bind(item: Any?) {
            // Items of other types leave the row as it was last bound.
            if (item is SharedStorageAlbum) {
                text.text = text.context.getString(R.string.album_entry, item.albumName, item.albumLength)
                text.isSelected = item.selected
            }
        }

        override fun attach(host: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(host, this))
        }
    }
}
