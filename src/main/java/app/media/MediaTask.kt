/*
 * Contract for a media job: process an input, read its output, or cancel.
 */
package app.media

import frames.MediaInput

interface MediaTask {
    fun process(input: MediaInput)
    fun getOutput(): Any?
    fun cancel()
    fun isCancelled(): Boolean
}
