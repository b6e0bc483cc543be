/*
 * Reorders and removes items in step with a RecyclerView through an ItemTouchHelper bound at
 * construction; every new holder gets this adapter as dragStarter, and edits to items come before
 * view notifications.
 */
package app.dragadapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.itemtouch.DragStarter
import app.itemtouch.TouchAdapter
import app.itemtouch.TouchCallback
import java.util.Collections

/**
 * 可拖拽的 RV Adapter，构造时把 ItemTouchHelper 绑定到传入的 RV 上
 */
abstract class DraggableAdapter(r: RecyclerView) : ItemAdapter(), TouchAdapter, DragStarter {
  /**
   * viewType is not used, so every row is a draggable holder.
   */
  override fun newViewHolder(
    parent: ViewGroup,
    context: Context,
    viewType: Int
  ): ItemViewHolder {
    return newDraggableViewHolder(parent, context)
  }

  abstract fun newDraggableViewHolder(parent: ViewGroup, context: Context): DraggableViewHolder
  /**
   * Declared above the init block so it is already set when that block attaches it.
   */
  val touchHelper: ItemTouchHelper =
    ItemTouchHelper(TouchCallback(this))

  init {
    // Binds touchHelper to r, undoing any earlier binding to another RecyclerView.
    touchHelper.attachToRecyclerView(r)
  }

  /**
   * Gives each holder this adapter as dragStarter, then attaches host as it stands now.
   */
  final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val context = parent.context
    val holder = newDraggableViewHolder(parent, context)
    holder.dragStarter = this
    holder.attach(host)
    return holder
  }

  final override fun buildViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val context = parent.context
    val holder = newDraggableViewHolder(parent, context)
    holder.dragStarter = this
    holder.attach(host)
    return holder
  }

  /**
   * Shifts the item one slot at a time: source 1 and target 3 swap (1,2) then (2,3), so the item
   * lands at 3 and the two items between move up one.
   */
  final override fun onItemMove(source: Int, target: Int) {
    if (source < target) {
      for (i in source until target)
        Collections.swap(items, i, i + 1)
    } else {
      for (i in source downTo (target + 1))
        Collections.swap(items, i, i - 1)
    }

    host?.onItemMove(source, target)
    notifyItemMoved(source, target)
  }

  final override fun onItemDismiss(position: Int) {
    items.removeAt(position)
    notifyItemRemoved(position)
  }

  final override fun onStartDrag(holder: DraggableViewHolder) {
    // The helper refuses a holder that is not a row of its RecyclerView.
    touchHelper.startDrag(holder)
  }
}
