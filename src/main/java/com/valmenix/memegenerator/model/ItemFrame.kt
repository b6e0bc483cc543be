package com.valmenix.memegenerator.model

import android.net.Uri
import gif.GifSource

/** A frame in a strip of thumbnails: a GIF's frame by index, or a video's at a position (ms). */
class ItemFrame() {
    var gifSource: GifSource? = null
    var index = 0
    var vUri: Uri? = null
    var position = 0

    /** The thumbnail's width in pixels; 0 keeps the layout's. */
    var width = 0

    /** The frame that shows at the time (ms) in the frames of [info], if there are any. */
    constructor(time: Int, info: GifSource?) : this() {
        position = time
        gifSource = info
        index = info?.frameAt(time) ?: 0
    }
}
