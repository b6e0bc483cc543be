/*
 * Samples frames evenly between the trim points with one retriever, which is released even if
 * reading fails.
 */
package frames

import android.media.MediaMetadataRetriever
import com.valmenix.memegenerator.GCApp

/** Takes the frames of a video's range, [quality] of them each second. */
class VideoFrameExtractor : FrameExtractor() {
    override fun extract(input: MediaInput) {
        val video = input as VideoInput
        val step = 1000 / quality
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(GCApp.instance, video.uri)
            // E.g. quality 15 gives a 66 ms step, so a 2000 ms range gives 30 frames and never
            // fewer than 1; times become microseconds.
            extractFrames(video.uri, ((video.trimEnd - video.trimStart) / step).coerceAtLeast(1)) {
                retriever.getFrameAtTime((video.trimStart + it * step) * 1000L, MediaMetadataRetriever.OPTION_CLOSEST)
            }
        } finally {
            retriever.release()
        }
    }
}
