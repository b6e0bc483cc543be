/*
 * File-extension strings without a leading dot, inlined at compile time as constants.
 */
package com.valmenix.memegenerator.mediastore.utils

internal object MediaExtension {
    const val PNG = "png"
    const val JPEG = "jpg"
    const val GIF = "gif"
    const val MP4 = "mp4"
}
