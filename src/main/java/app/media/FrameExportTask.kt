package app.media

import android.graphics.Bitmap
import android.net.Uri
import bitmaps.BitmapStore
import com.arthenica.mobileffmpeg.FFmpeg
import com.valmenix.memegenerator.model.editor.ExportParam
import frames.FrameSelection
import frames.MediaInput
import media.MediaType
import media.MediaUtils
import transcode.FrameEncoder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Saves a GIF meme's frame set as a new GIF or MP4 of the media store: its selected frames of the
 * trim in the order they play, each drawn by [render] with the meme's edits, at the set's speed.
 */
class FrameExportTask(private val param: ExportParam, private val render: (Bitmap) -> Bitmap) : BaseMediaTask() {
    private val cancelled = AtomicBoolean(false)
    private var sessionId = 0L
    private var outputUri: Uri? = null

    /** How long the saved meme plays, in milliseconds. */
    var duration = 0

    override fun process(input: MediaInput) {
        val frames = input as FrameSelection
        frames.refresh()
        val order = frames.playOrder()
        listener?.onStart()
        val folder = FrameEncoder.folder()
        try {
            order.forEachIndexed { i, frame ->
                if (cancelled.get()) return listener?.onCancel() ?: Unit
                BitmapStore.get(frame.key)?.let { FrameEncoder.write(render(it), folder, i) }
                // Drawing is nine tenths of the work, encoding the rest.
                listener?.onProgress((i + 1) * 90 / order.size)
            }
            val rate = frames.speed * 1000f / frames.getDelay(0)
            duration = (order.size * 1000 / rate).toInt()
            val item = MediaUtils.createMediaItem(if (param.exportType == MediaType.MEDIA_GIF) "gif" else "mp4")
            val code = FrameEncoder.encode(folder, rate, param, item.filePath()) { sessionId = it }
            when {
                cancelled.get() -> {
                    MediaUtils.deleteMedia(item)
                    listener?.onCancel()
                }
                code == 0 -> {
                    item.commit()
                    outputUri = item.uri
                    listener?.onComplete()
                }
                else -> {
                    MediaUtils.deleteMedia(item)
                    listener?.onFailed()
                }
            }
        } finally {
            folder.deleteRecursively()
        }
    }

    override fun getOutput(): Any? = outputUri

    override fun cancel() {
        cancelled.set(true)
        FFmpeg.cancel(sessionId)
    }

    override fun isCancelled() = cancelled.get()
}
