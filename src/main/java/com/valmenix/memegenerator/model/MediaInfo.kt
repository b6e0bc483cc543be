package com.valmenix.memegenerator.model

/**
 * What the media store tells of a media item.
 */
class MediaInfo {
    var fileName: String? = null
    var filePath: String? = null
    var size: Long = 0
    var width = 0
    var height = 0
    var frameCount = 0

    /** In milliseconds. */
    var duration = 0
}
