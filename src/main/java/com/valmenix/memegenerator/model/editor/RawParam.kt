/*
 * Mutable holder for source and export sizes, trim points, duration and export media type.
 */
package com.valmenix.memegenerator.model.editor

import media.MediaType

class RawParam {
    var duration = 0
    var exportHeight = 0
    var exportWidth = 0
    var trimLeft = 0
    var trimRight = 0
    var sourceWidth = 0
    var sourceHeight = 0
    var exportMediaType = MediaType.MEDIA_INVALID
}
