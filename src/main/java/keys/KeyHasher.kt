package keys

import java.security.MessageDigest

/** Turns a name into a key of fixed length: its SHA-256 in hex. */
object KeyHasher {
    fun hash(name: String): String =
        MessageDigest.getInstance("SHA-256").digest(name.toByteArray()).joinToString("") { "%02x".format(it) }
}
