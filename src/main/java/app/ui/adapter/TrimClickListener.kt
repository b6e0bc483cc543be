package app.ui.adapter

import android.view.View
import app.dragadapter.ItemHost
import androidx.recyclerview.widget.RecyclerView

/** A tap on a frame's badge goes to the host's onItemSecondaryClick with its position, to select or unselect it. */
class TrimClickListener(private val host: ItemHost?, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        host?.onItemSecondaryClick(holder.adapterPosition)
    }
}
