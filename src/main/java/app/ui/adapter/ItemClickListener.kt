package app.ui.adapter

import android.view.View
import app.dragadapter.ItemHost
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a click on a list item (a home tile or tool, an editor tool) to the list host by the holder's position.
 */
class ItemClickListener(
    private val host: ItemHost?,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        host?.onItemClick(holder.adapterPosition)
    }
}
