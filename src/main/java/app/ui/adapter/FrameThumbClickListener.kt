package app.ui.adapter

import android.view.View
import androidx.appcompat.app.c0_2
import androidx.recyclerview.widget.RecyclerView

/** A tap on a frame of the frame manager goes to the host's u with its position. */
class FrameThumbClickListener(private val host: c0_2?, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        host?.u(holder.adapterPosition)
    }
}
