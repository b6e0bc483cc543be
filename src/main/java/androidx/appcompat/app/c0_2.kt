package androidx.appcompat.app

/**
 * The host of a list: its holders report a click (u), a second kind of click (v) and a move (s)
 * by adapter position. Each screen overrides what it handles.
 */
open class c0_2 {
    open fun u(pos: Int) {}

    open fun v(pos: Int) {}

    open fun s(from: Int, to: Int) {}

    companion object {
        @JvmStatic
        fun <T> p(items: Array<T>): List<T> = items.asList()
    }
}
