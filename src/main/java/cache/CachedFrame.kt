package cache

import keys.KeyHasher

/** A frame kept in the frame cache under the key of its name. */
class CachedFrame(val name: String) {
    val key = KeyHasher.hash(name)
}
