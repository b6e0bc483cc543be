/*
 * Fits a bitmap, centered, into a new transparent bitmap, and reads a video's frame rate from its
 * first video track.
 */
package utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import com.valmenix.memegenerator.GCApp

object BitmapVideoUtils {
    fun fitBitmapCentered(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val dims = floatArrayOf(bitmap.width.toFloat(), bitmap.height.toFloat())
        // The scale only ever shrinks: 200x100 into 100x100 gives 0.5 and is drawn at 100x50 with
        // top 25, while a 50x40 bitmap keeps its size and is placed at left 25, top 30.
        val scale = (width / dims[0]).coerceAtMost(height / dims[1])
        if (scale < 1) dims[0] *= scale
        if (scale < 1) dims[1] *= scale
        val left = (width - dims[0]) / 2
        val top = (height - dims[1]) / 2
        val r = RectF(
            left,
            top,
            left + dims[0],
            top + dims[1]
        )
        val screen = Canvas(b)
        // Fills with fully transparent color, so the area outside the drawn bitmap stays clear.
        screen.drawARGB(0, 0, 0, 0)
        screen.drawBitmap(bitmap, null, r, null)
        return b
    }

    fun getVideoFrameRate(videoUri: Uri): Int {
        val extractor = MediaExtractor()
        return try {
            extractor.setDataSource(
                GCApp.instance,
                videoUri,
                null
            )
            val numTracks = extractor.trackCount
            var frameRate = 0
            var trackToRead = -1
            // Only the first track whose MIME type starts with video/ is used.
            for (i in 0 until numTracks) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime != null && mime.startsWith("video/")) {
                    trackToRead = i
                    break
                }
            }
            if (trackToRead >= 0) {
                extractor.selectTrack(trackToRead)
                val format = extractor.getTrackFormat(trackToRead)
                if (format.containsKey("frame-rate")) {
                    frameRate = format.getInteger("frame-rate")
                }
            }
            // Returns 0 when there is no video track, no frame-rate key or any exception; the
            // extractor is released on every path.
            frameRate
        } catch (ignored: Exception) {
            0
        } finally {
            extractor.release()
        }
    }
}
