/*
 * Base for tasks driven by a frame extractor: it relays the extractor's start and done callbacks
 * to the task listener and holds the size and quality handed to it.
 */
package app.media

import frames.FrameExtractor
import frames.FrameListener
import java.util.concurrent.atomic.AtomicBoolean

abstract class EncodeTask : BaseMediaTask(), FrameListener {
    var encoder: FrameExtractor? = null
    val cancelled = AtomicBoolean(false)
    var width = 0
    var height = 0
    var hasSize = false
    var quality = 15

    override fun onStart() {
        listener?.onStart()
    }


    override fun onDone() {
        listener?.onComplete()
    }

    override fun cancel() {
        encoder?.cancelled?.set(true)
        cancelled.set(true)
    }

    override fun isCancelled() = cancelled.get()
}
