/*
 * Holds the optional listener that media tasks notify of start, progress, completion, cancel and
 * failure.
 */
package app.media

import media.MediaType

abstract class BaseMediaTask : MediaTask {
    var listener: TaskListener? = null

    init {
        val mediaType = MediaType.MEDIA_INVALID
    }
}
