/*
 * An inclusive range built on IntProgression that treats every range with first > last as empty
 * and equal.
 */
package ranges

class IntRange(start: Int, endInclusive: Int, step: Int) : IntProgression(start, endInclusive, step) {

    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * The step is ignored here, so only the bounds decide membership.
     */
    operator fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * Every empty range hashes to -1, which matches equals. For example, 2..5 hashes to 31*2+5=67.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * first + last

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * 1..0 is empty because first > last.
         */
        val EMPTY: IntRange = IntRange(1, 0, 1)
    }
}
