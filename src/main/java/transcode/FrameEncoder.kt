package transcode

import android.graphics.Bitmap
import com.arthenica.mobileffmpeg.FFmpeg
import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.model.editor.ExportParam
import media.MediaType
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * Frames drawn for a meme, numbered in a folder of their own, and their encoding by ffmpeg into a
 * GIF (its palette of 256, 128 or 64 colours by the quality, fewer by the compression asked for)
 * or an MP4.
 */
object FrameEncoder {
    /** A new empty folder for frames. */
    fun folder(): File = File(GCApp.instance.cacheDir, "frames-" + System.nanoTime()).apply { mkdirs() }

    fun write(bitmap: Bitmap, folder: File, index: Int) {
        File(folder, "%05d.png".format(index)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Encodes the folder's frames, [rate] a second, as the param's type into the file at [output],
     * and returns ffmpeg's exit code; [session] hears the run's id, to cancel it.
     */
    fun encode(folder: File, rate: Float, param: ExportParam, output: String, session: (Long) -> Unit): Int {
        val colors = when (param.exportQuality) {
            ExportParam.Quality.QUALITY_HIGH -> 256
            ExportParam.Quality.QUALITY_MEDIUM -> 128
            ExportParam.Quality.QUALITY_LOW -> 64
        }.let { if (param.compress) (it * (100 - param.lossy) / 100).coerceAtLeast(2) else it }
        val format = if (param.exportType == MediaType.MEDIA_GIF) {
            "-vf split[a][b];[a]palettegen=max_colors=$colors[p];[b][p]paletteuse -loop 0 -f gif"
        } else {
            "-vf scale=trunc(iw/2)*2:trunc(ih/2)*2 -c:v libx264 -pix_fmt yuv420p -f mp4"
        }
        return run("-y -framerate $rate -i \"${folder.path}/%05d.png\" $format \"$output\"", session)
    }

    /** Runs ffmpeg with the command and waits for its exit code; [session] hears the run's id. */
    fun run(command: String, session: (Long) -> Unit): Int {
        val done = CountDownLatch(1)
        var code = 1
        session(FFmpeg.executeAsync(command) { _, result ->
            code = result
            done.countDown()
        })
        done.await()
        return code
    }
}
