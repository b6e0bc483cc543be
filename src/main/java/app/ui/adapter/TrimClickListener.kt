package app.ui.adapter

import android.view.View
import androidx.appcompat.app.c0_2
import androidx.recyclerview.widget.RecyclerView

/** A tap on a frame's badge goes to the host's v with its position, to select or unselect it. */
class TrimClickListener(private val host: c0_2?, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        host?.v(holder.adapterPosition)
    }
}
