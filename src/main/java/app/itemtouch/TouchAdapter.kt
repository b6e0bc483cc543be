package app.itemtouch

/** A list whose rows a drag moves or a swipe removes. */
interface TouchAdapter {
    fun onItemMove(source: Int, target: Int)
    fun onItemDismiss(position: Int)
}
