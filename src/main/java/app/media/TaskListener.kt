/*
 * Callbacks a media task uses to report its lifecycle and progress percentages.
 */
package app.media

interface TaskListener {
    fun onStart()
    fun onComplete()
    fun onCancel()
    fun onFailed()
    fun onProgress(progress:Int)
}
