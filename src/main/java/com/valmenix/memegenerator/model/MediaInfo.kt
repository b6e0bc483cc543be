package com.valmenix.memegenerator.model

/**
 * What the media store tells of a media item.
 */
class MediaInfo {
    var fileName: String? = null
    var filePath: String? = null
    var size: Long = 0
}
