package frames

/** Takes each frame of a GIF as it shows. */
class GifFrameExtractor : FrameExtractor() {
    override fun extract(input: MediaInput) {
        val gif = (input as GifInput).gif
        extractFrames(input.uri, gif.frameCount) { gif.getFrameBitmap(it) }
    }
}
