/*
 * Decodes the frames of a GIF, image or video, stores each full frame as compressed bytes in
 * FrameCache under a hash of its name, and collects a matching Frame entry in a FrameSelection.
 * process picks the extractor and registers the task as its listener, so onBitmapReady receives
 * the frames and onCanceled clears the store. Without useCache a fresh cache is started; with
 * useCache, the frames join the selection being edited, at its size, when getOutput merges them.
 * setEncodeParams must run before frames arrive, since frames are only collected into the
 * selection it creates.
 */
package app.media

import android.graphics.Bitmap
import cache.CachedFrame
import cache.FrameCache
import frames.GifFrameExtractor
import frames.GifInput
import frames.ImageFrameExtractor
import frames.ImageInput
import frames.MediaInput
import frames.VideoFrameExtractor
import frames.VideoInput
import keys.KeyHasher
import frames.Frame
import frames.FrameSelection
import java.io.ByteArrayOutputStream

class BitmapCacheTask : EncodeTask() {
    /**
     * Selection built by setEncodeParams; frames land here, and it is the output when useCache is
     * off.
     */
    var cache: FrameSelection? = null
    var useCache = false
    /**
     * The quality goes to the selection only; the extractor still gets the task's own quality, 15
     * unless changed.
     */
    fun setEncodeParams(width: Int, quality: Float, height: Int) {
        this.width = width
        this.height = height
        cache = FrameSelection(width, height)
        cache!!.quality = quality
    }

    override fun getOutput(): Any? {
        val path = FrameSelection.current
        // With useCache and a current frame set, new frames are merged into that selection and it is
        // returned; otherwise the task's own selection, which may be null.
        return if (useCache && path != null) {
            val delCache = cache
            synchronized(path) {
                if (delCache != null) {
                    if (!delCache.frames.isEmpty()) {
                        synchronized(path) {
                            var i = 0
                            for (frame in path.frames) {
                                // After this loop every frame has outOfRange false, and the frames
                                // outside startIndex..endIndex are also deselected.
                                frame.outOfRange = i < path.startIndex || i > path.endIndex
                                if (frame.outOfRange) {
                                    frame.outOfRange = false
                                    frame.selected = false
                                }
                                i++
                            }
                        }
                        path.frames.addAll(delCache.frames)
                        // endIndex moves to the last frame so the range takes in the appended
                        // frames; e.g. 10 old plus 5 new frames gives endIndex 14.
                        path.endIndex = path.frames.size - 1
                        path.refresh()
                    }
                }
                return@synchronized path
            }
        } else {
            cache
        }
    }

    override fun process(input: MediaInput) {
        if (useCache) {
            val cache = FrameSelection.current
            // Uses the size of the selection being edited, or 0 when there is none; hasSize is set
            // only when both sides are nonzero.
            width  = cache?.width ?: 0
            height = cache?.height ?: 0
            if (width != 0 && height != 0) {
                hasSize = true
            }
        } else {
            if (input is VideoInput) {
                // Video frames are stored as JPEG and others as PNG, and a fresh run empties the
                // store; the useCache path keeps the earlier format and entries.
                FrameCache.compressFormat = Bitmap.CompressFormat.JPEG
            } else {
                FrameCache.compressFormat = Bitmap.CompressFormat.PNG
            }
            FrameCache.store.entries.clear()
        }
        encoder = when (input) {
            is GifInput -> {
                GifFrameExtractor()
            }
            is ImageInput -> {
                ImageFrameExtractor()
            }
            is VideoInput -> {
                VideoFrameExtractor()
            }
            else -> {
                throw IllegalArgumentException("Unknown input")
            }
        }
        if (hasSize) {
            if (width != 0 && height != 0) {
                encoder?.resize = true
                encoder?.targetWidth = width
                encoder?.targetHeight = height
            }
        }
        encoder?.listener = this
        encoder?.quality = quality
        encoder?.extract(input)
    }

    override fun onBitmapReady(bitmap: Bitmap, i: Int, size: Int, name: String) {
        if (bitmap.width != 0 || bitmap.height != 0) {
            // Thumbnail scale: doubled while both halved sides stay at least 100 px
            val bitmapHeight = bitmap.height
            val bitmapWidth = bitmap.width
            var scale = 1
            if (bitmapHeight > 100 || bitmapWidth > 100) {
                val halfHeight = bitmapHeight / 2
                val halfWidth = bitmapWidth / 2
                // e.g. 800x600: the halves 400x300 pass at scale 1 and 2 but fail at 4 (75 < 100),
                // so scale is 4 and the thumbnail is 200x150.
                while (halfHeight / scale >= 100 && halfWidth / scale >= 100) {
                    scale *= 2
                }
            }
            val thumbBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / scale, bitmap.height / scale, true)
            val baos = ByteArrayOutputStream()
            val baos2 = ByteArrayOutputStream()
            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos2)
            bitmap.compress(FrameCache.compressFormat, 100, baos)
            val imgData = baos.toByteArray()
            val thumbData = baos2.toByteArray()
            thumbBitmap.recycle()
            name + "bkfml"
            KeyHasher.hash(name)
            // The full-size bytes are cached under the hash of name, and the Frame holds only a
            // CachedFrame built from name.
            val key = KeyHasher.hash(name)
            FrameCache.store.entries.put(key, imgData)
            val cachedFrame = CachedFrame(name)
            val selection = cache
            if (selection != null) {
                val frame = Frame(cachedFrame)
                synchronized(selection) {
                    selection.frames.add(frame)
                }
            }
            // Percent of frames done, e.g. frame 3 of 12 gives 25; a size of 0 would throw
            // ArithmeticException.
            val progress = i * 100 / size
            listener?.onProgress(progress)
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    override fun onCanceled() {
        // Cancel empties the whole store, not just the entries from this run.
        FrameCache.store.entries.clear()
        listener?.onCancel()
    }

    companion object {
        /** Adds the frames of the input, at the frame set's size, to the frame set being edited. */
        fun append(input: MediaInput) {
            val current = FrameSelection.current ?: return
            BitmapCacheTask().apply {
                useCache = true
                setEncodeParams(current.width, current.quality, current.height)
                process(input)
                // The result is discarded; the call itself merges the collected frames into the
                // current selection.
                getOutput()
            }
        }
    }
}
