package app.dragadapter

import android.view.View

/** A long press on a row starts dragging it. */
class DragLongClickListener(private val holder: DraggableViewHolder) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        holder.dragStarter?.onStartDrag(holder)
        return true
    }
}
