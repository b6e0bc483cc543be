/*
 * Exports a trimmed range of a video to a new media item by one of two paths. The first is an
 * ffmpeg stream copy that cuts without re-encoding. The second is a VideoTranscoder run that
 * re-encodes at a capped, 16-aligned size, with frameRenderer passed to it. fullExport picks which
 * path runs first, and if that path fails the other is tried once before onFailed is reported.
 * Both paths check the shared cancelled flag in their callbacks and delete the new item on cancel
 * or failure; otherwise they store its uri for getOutput and call onComplete.
 */
package app.media

import android.graphics.Bitmap
import android.net.Uri
import app.ui.listeners.TimeFormatter
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.model.editor.ExportParam
import frames.MediaInput
import frames.VideoInput
import logging.ExportLogCallback
import media.MediaType
import media.MediaUtils
import transcode.TranscodeJob
import transcode.VideoTranscoder
import utils.FileUtils
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

class VideoExportTask(val fullExport: Boolean) : BaseMediaTask() {
    val cancelled = AtomicBoolean(false)
    var outputUri: Uri? = null
    var encoderTask: VideoTranscoder? = null
    var duration = 0
    var sessionId : Long=0

    /** The meme's settings and edits; without them the range is only cut, at the video's size. */
    var exportParam: ExportParam? = null

    /** Draws each frame with the meme's edits, for a re-encode. */
    var frameRenderer: ((Bitmap) -> Bitmap)? = null



    override fun getOutput(): Any? {
        return outputUri
    }

    /**
     * Stops whichever path is running, both the ffmpeg session and the transcoder operation;
     * errors are ignored, and the flag stays set so that pending callbacks report onCancel.
     */
    override fun cancel() {
        cancelled.set(true)
        try {
            FFmpeg.cancel(sessionId)
            encoderTask?.let {
                it.operation?.let { op ->
                    op.cancelled = true
                }
            }
            encoderTask = null
        } catch (e: Exception) {

        }
    }

    override fun isCancelled(): Boolean {
        return cancelled.get()
    }


    /**
     * Inputs other than VideoInput are ignored, and no listener call is made.
     */
    override fun process(input: MediaInput) {
        if (input is VideoInput) {
            if (fullExport) {
                exportVideo(input)
            } else {
                trimVideo(input)
            }
        }
    }

    fun exportVideo(input: VideoInput) {
        // The size chosen for the meme, else the video's.
        var w = exportParam?.exportWidth ?: input.width
        var h = exportParam?.exportHeight ?: input.height
        // Caps the longer side at MAX_VIDEO_EXPORT_SIZE and keeps the aspect ratio with integer
        // division; e.g. 3840x2160 becomes 1980x1113.
        if (maxOf(w, h) > MAX_VIDEO_EXPORT_SIZE) {
            if (w > h) {
                h = h * MAX_VIDEO_EXPORT_SIZE / w
                w = MAX_VIDEO_EXPORT_SIZE
            } else {
                w = w * MAX_VIDEO_EXPORT_SIZE / h
                h = MAX_VIDEO_EXPORT_SIZE
            }
        }
        // A GIF export type gets a gif item; any other type, or no exportParam, gets mp4.
        val mediaItem = MediaUtils.createMediaItem(if (exportParam?.exportType == MediaType.MEDIA_GIF) "gif" else "mp4")
        encoderTask = VideoTranscoder(
            input.uri, mediaItem
        )
        encoderTask?.frameRenderer = frameRenderer

        // A given exportParam is changed in place; without one, a new ExportParam receives the
        // trim and sizes.
        val param = exportParam ?: ExportParam()
        param.trimLeft = input.trimStart
        param.trimRight = input.trimEnd

        // Export dimensions are rounded to a multiple of 16, never down to 0
        var exportWidth = (w * 1.0f / 16).roundToInt() * 16
        var exportHeight = (h * 1.0f / 16).roundToInt() * 16
        // e.g. a width of 7 gives 7/16 = 0.44, which rounds to 0 and is lifted to 16; 1113 gives
        // 69.56, which rounds to 70, so 1120, and 1980 becomes 1984.
        if (w != 0 && exportWidth == 0) {
            exportWidth = 16
        }
        if (h != 0 && exportHeight == 0) {
            exportHeight = 16
        }

        param.exportWidth = exportWidth
        param.exportHeight = exportHeight
        param.sourceWidth = input.width
        param.sourceHeight = input.height
        encoderTask?.run {
            callback = object : VideoTranscoder.Callback {
                override fun onFailed() {
                    // Failure deletes the item. A full export then falls back to the stream-copy
                    // trim, which reports onFailed if it fails too. A trim-first run that already
                    // failed over to here reports onFailed.
                    MediaUtils.deleteMedia(mediaItem)
                    if (cancelled.get()) {
                        listener?.onCancel()
                    } else {
                        if (fullExport) {
                            trimVideo(input)
                        }
                        else listener?.onFailed()
                    }
                }

                override fun onSuccess() {
                    // A cancel that came before the encoder ran leaves no video either.
                    if (cancelled.get()) return onCanceled()
                    mediaItem.commit()
                    outputUri = mediaItem.uri
                    listener?.onComplete()
                }

                override fun onStarted() {
                }

                override fun onProgress(p: Double) {
                    listener?.onProgress((p * 100).toInt())
                }

                override fun onCanceled() {
                    MediaUtils.deleteMedia(mediaItem)
                    listener?.onCancel()
                }
            }
        }
        encoderTask?.run {
            exportParam = param
        }
        // The job starts only when the transcoder has no operation yet; its executor is created
        // once, single-threaded, and reused.
        encoderTask?.run {
            if (operation == null) {
                if (this.executor == null) {
                    this.executor = Executors.newSingleThreadExecutor()
                }
                executor!!.execute(TranscodeJob(this))
            }
        }
    }

    fun trimVideo(input: VideoInput) {
        // The log callback is registered before the command starts, so it is in place for this
        // command's output.
        Config.enableLogCallback(ExportLogCallback(this))
        // FFmpeg is given a file path, so the content behind the uri is first copied to a file.
        val inputPath = FileUtils.copyUriToFile(GCApp.instance, input.uri)

        var mediaItem = MediaUtils.createMediaItem("mp4")
        val timeStart = TimeFormatter.format(input.trimStart)
        val timeStop = TimeFormatter.format(input.trimEnd)
        duration = input.trimEnd - input.trimStart
        // sessionId is kept so cancel can stop this command; "-c copy" trims without re-encoding,
        // and "-y" writes over the empty file that the media store made for the new item.
        sessionId = FFmpeg.executeAsync(
            "-y -i \"${inputPath}\" -ss ${timeStart} -to ${timeStop} -c copy \"${mediaItem.filePath()}\"",
            object : com.arthenica.mobileffmpeg.ExecuteCallback {
                override fun apply(executionId: Long, result: Int) {
                    // A result of 0 is ffmpeg's success code; any other value means the command
                    // did not succeed.
                    if (result == 0) {
                        if (cancelled.get()) {
                            // A cancel that came after the copy finished still discards the new
                            // item.
                            MediaUtils.deleteMedia(mediaItem)
                            listener?.onCancel()
                        } else {
                            outputUri = mediaItem.uri
                            listener?.onComplete()
                        }
                    } else {
                        // The partial item is deleted before the code decides between cancel and
                        // fallback.
                        MediaUtils.deleteMedia(mediaItem)
                        if (cancelled.get()) {
                            MediaUtils.deleteMedia(mediaItem)
                            listener?.onCancel()
                        } else {
                            // Stream copy failed: re-encode, unless re-encoding already ran first
                            if (fullExport) {
                                listener?.onFailed()
                            } else exportVideo(input)
                        }
                    }
                }

            })
    }

    companion object {
        /**
         * Longest side allowed before 16-alignment, which can lift it to 1984.
         */
        private const val MAX_VIDEO_EXPORT_SIZE = 1980
    }
}
