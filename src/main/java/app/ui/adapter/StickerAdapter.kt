/*
 * Shows a Layer by drawing it into a new bitmap of its own size, or an ItemAssert by decoding its
 * asset picture. A tap and a long press report the row's position to the host through two
 * different host methods.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import app.dragadapter.ItemAdapter
import app.dragadapter.ItemViewHolder
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemAssert
import layer.Layer

/**
 * The rows of a sticker panel, each layer drawn small, or of the sticker sheet, each pack sticker's
 * picture. A tap reports the row as clicked, a long press as picked.
 */
class StickerAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        return StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false) as AppCompatImageView)
    }

    class StickerViewHolder(private val image: AppCompatImageView) : ItemViewHolder(image) {
        override fun bind(item: Any?) {
            // createBitmap rejects a zero or negative size, so a Layer without a positive width
            // and height is not drawn and the view keeps what it showed before.
            if (item is Layer && item.width > 0 && item.height > 0) {
                val bitmap = Bitmap.createBitmap(item.width, item.height, Bitmap.Config.ARGB_8888)
                item.draw(Canvas(bitmap))
                image.setImageBitmap(bitmap)
            } else if (item is ItemAssert) {
                image.setImageBitmap(image.context.assets.open(item.getAssetPath()).use { BitmapFactory.decodeStream(it) })
            }
        }

        override fun attach(host: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(host, this))
            itemView.setOnLongClickListener {
                host?.onItemSecondaryClick(adapterPosition)
                // Returning true consumes the long press, so the click listener does not also fire
                // when the finger lifts.
                true
            }
        }
    }
}
