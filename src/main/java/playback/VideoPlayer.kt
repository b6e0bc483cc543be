package playback

/**
 * A player of timed media, as its listeners see it.
 */
interface VideoPlayer {
    /** The duration in milliseconds. */
    fun getDuration(): Int

    /** Where it plays, in milliseconds. */
    fun getCurrentPosition(): Int
}
