/*
 * Yields first, first+step, and so on, and stops after the value equal to last.
 */
package ranges

import java.util.NoSuchElementException
import xh.IntIterator

class IntProgressionIterator(first: Int, val last: Int, val step: Int) : IntIterator() {
    /**
     * The range is empty when it runs against the step direction, for example (3, 1, 1).
     */
    private var hasMore = if (step > 0) first <= last else first >= last
    /**
     * For an empty range, next is set to last, so the first nextInt throws NoSuchElementException.
     */
    private var next = if (hasMore) first else last

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        // The end is found by exact equality, so (1, 5, 2) yields 1, 3, 5.
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        }
        else {
            next += step
        }
        return value
    }
}
