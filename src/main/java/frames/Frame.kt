package frames

import cache.CachedFrame

/** One frame of the frame set: its picture in the frame cache, and whether it plays. */
class Frame(val cachedFrame: CachedFrame) {
    val key: String
        get() = cachedFrame.key
    var selected = true
    var outOfRange = false

    /** Whether the trim leaves it out. */
    var trimmed = false
}
