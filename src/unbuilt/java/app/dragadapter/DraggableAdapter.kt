package app.dragadapter

import android.content.Context
import android.util.Log
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.itemtouch.DragStarter
import app.itemtouch.TouchAdapter
import app.itemtouch.TouchCallback
import com.valmenix.memegenerator.R
import java.util.Collections
import n0.f_2
import n0.h0_2

/**
 * 可拖拽的 RV Adapter，构造时把 ItemTouchHelper 绑定到传入的 RV 上
 */
abstract class DraggableAdapter(r: RecyclerView) : ItemAdapter(), TouchAdapter, DragStarter {
  /**
   * viewType is ignored, so every row gets a draggable holder.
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
   * Declared before init, so it already exists when init binds it.
   */
  val touchHelper: ItemTouchHelper =
    ItemTouchHelper(TouchCallback(this))

  init {
    // 把 touchHelper 绑定到 r：先解除与旧 RV 的绑定，再注册到新的 RV 上
    val helper = touchHelper
    val previous = helper.r
    // Skipped when already bound to r, so the decoration and listeners are never registered twice.
    if (previous !== r) {
      val touchListener = helper.z
      if (previous != null) {
        previous.removeItemDecoration(helper)
        helper.r.removeOnItemTouchListener(touchListener)
        helper.r.removeOnChildAttachStateChangeListener(helper)
        val animations = helper.p
        for (i in animations.size - 1 downTo 0) {
          val animation = animations[0] as ItemTouchHelper.RecoverAnimation
          animation.g.cancel()
          helper.m.a(helper.r, animation.e)
        }
        animations.clear()
        helper.w = null
        val tracker = helper.t
        if (tracker != null) {
          tracker.recycle()
          helper.t = null
        }
        val gestureListener = helper.y
        if (gestureListener != null) {
          gestureListener.c = false
          helper.y = null
        }
        if (helper.x != null) {
          helper.x = null
        }
      }
      // From here on, dimensions, touch slop and context come from the new RecyclerView.
      helper.r = r
      val resources = r.resources
      helper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity)
      helper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity)
      helper.q = ViewConfiguration.get(helper.r.context).scaledTouchSlop
      helper.r.addItemDecoration(helper)
      helper.r.addOnItemTouchListener(touchListener)
      helper.r.addOnChildAttachStateChangeListener(helper)
      helper.y = helper.ItemTouchHelperGestureListener()
      helper.x = f_2(helper.r.context, helper.y, null)
    }
  }

  /**
   * Both creation paths set dragStarter before attach, so a listener added in attach can start a
   * drag.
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
   * Each swap moves the item one step, so it lands at target and the others keep their order.
   * Source 1 and target 3 turn [A,B,C,D] into [A,C,D,B].
   */
  final override fun onItemMove(source: Int, target: Int) {
    if (source < target) {
      for (i in source until target)
        Collections.swap(items, i, i + 1)
    } else {
      for (i in source downTo (target + 1))
        Collections.swap(items, i, i - 1)
    }

    // host is told before the RecyclerView is notified.
    host?.s(source, target)
    notifyItemMoved(source, target)
  }

  final override fun onItemDismiss(position: Int) {
    // An out-of-range position throws here.
    items.removeAt(position)
    notifyItemRemoved(position)
  }

  final override fun onStartDrag(holder: DraggableViewHolder) {
    val makeFlag =
      touchHelper.m.d(
        touchHelper.r,
        holder
      )
    // 0xff0000 为拖拽方向的标志位
    if ((ItemTouchHelper.Callback.b(makeFlag, h0_2.e_2.d(touchHelper.r)) and 0xff0000) == 0) {
      Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled")
      return
    }
    // A holder whose view is not a direct child of this RecyclerView is refused.
    if (holder.itemView.parent !== touchHelper.r) {
      Log.e(
          "ItemTouchHelper", "Start drag has been called with a view holder which is not a " +
          "child of the RecyclerView which is controlled by this ItemTouchHelper."
      )
      return
    }

    // An earlier tracker is recycled before a new one is obtained, so only one is held.
    if (touchHelper.t != null) {
      touchHelper.t!!.recycle()
    }
    touchHelper.t = VelocityTracker.obtain()
    touchHelper.i = 0f
    touchHelper.h = 0f

    // 2 为拖拽状态
    touchHelper.q(
        holder,
        2
    )
  }
}
