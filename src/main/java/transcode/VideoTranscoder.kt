package transcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.ui.listeners.TimeFormatter
import com.arthenica.mobileffmpeg.FFmpeg
import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.mediastore.media.SharedStorageFile
import com.valmenix.memegenerator.model.editor.ExportParam
import java.util.concurrent.ExecutorService
import utils.FileUtils
import java.io.File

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

    /** Draws each frame with the meme's edits; without it the frames are only scaled. */
    var frameRenderer: ((Bitmap) -> Bitmap)? = null
    var operation: Operation? = null
    var executor: ExecutorService? = null
}

/**
 * Runs a VideoTranscoder on its executor. With a frame renderer, the range's frames go out to
 * pictures through ffmpeg, are drawn with the edits, and come back as the new video at the rate
 * they were taken.
 */
class TranscodeJob(private val transcoder: VideoTranscoder) : Runnable {
    override fun run() {
        val operation = VideoTranscoder.Operation()
        transcoder.operation = operation
        val param = transcoder.exportParam!!
        transcoder.callback?.onStarted()
        val input = FileUtils.copyUriToFile(GCApp.instance, transcoder.source)
        transcoder.frameRenderer?.let { return renderFrames(input, it, operation, param) }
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

    private fun renderFrames(input: String, render: (Bitmap) -> Bitmap, operation: VideoTranscoder.Operation, param: ExportParam) {
        val taken = FrameEncoder.folder()
        val drawn = FrameEncoder.folder()
        try {
            var code = FrameEncoder.run("-y -i \"$input\" -ss ${TimeFormatter.format(param.trimLeft)}" +
                " -to ${TimeFormatter.format(param.trimRight)} \"${taken.path}/%05d.png\"") { operation.sessionId = it }
            val frames = taken.listFiles().orEmpty().sortedBy(File::getName)
            frames.forEachIndexed { i, file ->
                if (operation.cancelled) return@forEachIndexed
                FrameEncoder.write(render(BitmapFactory.decodeFile(file.path)), drawn, i)
                transcoder.callback?.onProgress(0.9 * (i + 1) / frames.size)
            }
            val rate = frames.size * 1000f / (param.trimRight - param.trimLeft).coerceAtLeast(1)
            if (code == 0 && frames.isNotEmpty() && !operation.cancelled) {
                code = FrameEncoder.encode(drawn, rate, param, transcoder.output.filePath()) { operation.sessionId = it }
            }
            transcoder.operation = null
            when {
                operation.cancelled -> transcoder.callback?.onCanceled()
                code == 0 && frames.isNotEmpty() -> transcoder.callback?.onSuccess()
                else -> transcoder.callback?.onFailed()
            }
        } finally {
            taken.deleteRecursively()
            drawn.deleteRecursively()
        }
    }
}
