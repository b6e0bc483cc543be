package transcode

import android.net.Uri
import app.ui.listeners2.TimeFormatter
import com.arthenica.mobileffmpeg.FFmpeg
import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.mediastore.media.SharedStorageFile
import com.valmenix.memegenerator.model.editor.ExportParam
import java.util.concurrent.ExecutorService
import utils.FileUtils

/**
 * Re-encodes the range of a video that its ExportParam keeps (trimLeft to trimRight, in
 * milliseconds) at the export size into a new media-store item, with ffmpeg.
 */
class VideoTranscoder(val source: Uri, val output: SharedStorageFile) {
    interface Callback {
        fun onFailed()
        fun onSuccess()
        fun onStarted()
        fun onProgress(p: Double)
        fun onCanceled()
    }

    /** A run of the encoder; cancelling it stops the encoder. */
    class Operation {
        @Volatile
        var sessionId = 0L

        @Volatile
        var cancelled = false
            set(value) {
                field = value
                if (value) FFmpeg.cancel(sessionId)
            }
    }

    var callback: Callback? = null
    var exportParam: ExportParam? = null
    var operation: Operation? = null
    var executor: ExecutorService? = null
}

/** Runs a VideoTranscoder on its executor. */
class TranscodeJob(private val transcoder: VideoTranscoder) : Runnable {
    override fun run() {
        val operation = VideoTranscoder.Operation()
        transcoder.operation = operation
        val param = transcoder.exportParam!!
        transcoder.callback?.onStarted()
        val input = FileUtils.copyUriToFile(GCApp.instance, transcoder.source)
        operation.sessionId = FFmpeg.executeAsync("-y -i \"$input\" -ss ${TimeFormatter.format(param.trimLeft)}" +
            " -to ${TimeFormatter.format(param.trimRight)} -vf scale=${param.exportWidth}:${param.exportHeight}" +
            " \"${transcoder.output.filePath()}\"") { _, code ->
            transcoder.operation = null
            when {
                operation.cancelled -> transcoder.callback?.onCanceled()
                code == 0 -> transcoder.callback?.onSuccess()
                else -> transcoder.callback?.onFailed()
            }
        }
    }
}
