/*
 * Shows each SharedStorageMedia as a thumbnail decoded from its Uri at a power-of-two reduction,
 * or the video icon when nothing is decoded. Decoding runs in bind and reads the stream twice:
 * once for the size only, once for the pixels.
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
import com.valmenix.memegenerator.mediastore.media.SharedStorageMedia

/**
 * The gallery's grid: a small picture of each media item. Videos show a placeholder.
 */
class GalleryMediaAdapter : ItemAdapter() {

    override fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder {
        return MediaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_media, parent, false) as AppCompatImageView)
    }

    class MediaViewHolder(private val image: AppCompatImageView) : ItemViewHolder(image) {
        override fun bind(item: Any?) {
            if (item !is SharedStorageMedia) return
            val uri = item.uri
            // A missing Uri, a video, a failed open or decode, or any exception all leave
            // thumbnail null and fall to the icon below.
            val thumbnail = if (uri == null || item.mediaType == media.MediaType.MEDIA_VIDEO) null else try {
                val resolver = image.context.contentResolver
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                var sample = 1
                // Doubles sample while both halved sides would stay at least THUMBNAIL_SIZE: for
                // 1000x800, 500x400 and 250x200 pass, 125x100 fails, so sample is 4 and the
                // picture decodes at 250x200. Unknown bounds (-1) keep sample at 1.
                while (bounds.outWidth / (sample * 2) >= THUMBNAIL_SIZE && bounds.outHeight / (sample * 2) >= THUMBNAIL_SIZE) sample *= 2
                resolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
                }
            } catch (e: Exception) {
                null
            }
            if (thumbnail != null) image.setImageBitmap(thumbnail) else image.setImageResource(R.drawable.ic_video)
        }

        override fun attach(host: ItemHost?) {
            itemView.setOnClickListener(ItemClickListener(host, this))
        }
    }

    companion object {
        const val THUMBNAIL_SIZE = 128
    }
}
