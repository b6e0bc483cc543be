package app.media

interface TaskListener {
    fun onStart()
    fun onComplete()
    fun onCancel()
    /**
     * progress is an integer percentage, truncated by the tasks.
     */
    fun onProgress(progress:Int)
}
