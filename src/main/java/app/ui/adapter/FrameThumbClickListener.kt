package app.ui.adapter

import android.view.View
import app.dragadapter.ItemHost
import androidx.recyclerview.widget.RecyclerView

/** A tap on a frame of the frame manager goes to the host's u with its position. */
class FrameThumbClickListener(private val host: ItemHost?, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        host?.onItemClick(holder.adapterPosition)
    }
}
