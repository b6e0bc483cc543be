package app.dragadapter

/**
 * The host of a list: its holders report a click, a second kind of click and a move by adapter
 * position. Each screen overrides what it handles.
 */
open class ItemHost {
    open fun onItemClick(position: Int) {}

    open fun onItemSecondaryClick(position: Int) {}

    open fun onItemMove(fromPosition: Int, toPosition: Int) {}
}
