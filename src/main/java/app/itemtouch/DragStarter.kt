package app.itemtouch

import app.dragadapter.DraggableViewHolder

/** Starts dragging a row. */
interface DragStarter {
    fun onStartDrag(holder: DraggableViewHolder)
}
