package app.dragadapter

/**
 * The host of a list: its holders report a click, a second kind of click and a move by adapter
 * position. Each screen overrides what it handles.
 */
open class ItemHost {
    open fun onItemClick(pos: Int) {}

    open fun onItemSecondaryClick(pos: Int) {}

    open fun onItemMove(from: Int, to: Int) {}
}
