/*
 * Base row: bind shows an item, attach links an ItemHost.
 */
package app.dragadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  abstract fun bind(item: Any?)

  abstract fun attach(host: ItemHost?)
}
