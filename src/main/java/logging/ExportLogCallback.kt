package logging

import app.media.VideoExportTask
import com.arthenica.mobileffmpeg.LogCallback
import com.arthenica.mobileffmpeg.LogMessage

/**
 * Turns the time that ffmpeg reports having written ("time=00:00:01.50") into the task's progress,
 * a percentage of the range it cuts.
 */
class ExportLogCallback(private val task: VideoExportTask) : LogCallback {
    override fun apply(message: LogMessage) {
        val time = TIME.find(message.text)?.groupValues ?: return
        if (task.duration <= 0) return
        val millis = (time[1].toInt() * 3600 + time[2].toInt() * 60) * 1000 + (time[3].toDouble() * 1000).toInt()
        task.listener?.onProgress((millis * 100 / task.duration).coerceIn(0, 100))
    }

    companion object {
        private val TIME = Regex("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)")
    }
}
