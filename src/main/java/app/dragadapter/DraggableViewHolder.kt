/*
 * Base for draggable rows: attaching puts a long-click listener on the row, built from this
 * holder, which carries dragStarter.
 */
package app.dragadapter

import android.view.View
import app.itemtouch.DragStarter

/**
 * adapter 里面生成的需要支持 drag 的 ViewHolder 的父类
 */
abstract class DraggableViewHolder(view: View) : ItemViewHolder(view) {
  var dragStarter: DragStarter? = null

  override fun attach(host: ItemHost?) {
    itemView.setOnLongClickListener(
        DragLongClickListener(
            this
        )
    )
  }
}
