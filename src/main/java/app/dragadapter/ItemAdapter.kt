/*
 * Holds rows in items and backs a RecyclerView with them; holders are made through
 * buildViewHolder, which subclasses may override, and get host once at creation, so later host
 * changes reach only new holders.
 */
package app.dragadapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  abstract fun newViewHolder(parent: ViewGroup, context: Context, viewType: Int): ItemViewHolder

  var host: ItemHost? = null
  val items = ArrayList<Any>()

  final override fun getItemCount(): Int {
    return items.size
  }

  /**
   * Returns null outside 0 until size instead of throwing.
   */
  fun getItem(pos: Int): Any? {
    return if (pos < 0 || pos >= items.size) null else items[pos]
  }

  open fun buildViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val context = parent.context
    val holder = newViewHolder(parent, context, viewType)
    holder.attach(host)
    return holder
  }

  fun setItems(newData: List<Any>) {
    items.clear()
    items.addAll(newData)
    notifyDataSetChanged()
  }

  /**
   * Throws if holder is not an ItemViewHolder or position is outside items.
   */
  final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val vh = holder as ItemViewHolder
    val item = items[position]
    vh.bind(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return buildViewHolder(parent, viewType)
  }
}
