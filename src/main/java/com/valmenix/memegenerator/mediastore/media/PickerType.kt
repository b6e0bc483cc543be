/*
 * Three picker modes as plain enum constants, with no behaviour attached.
 */
package com.valmenix.memegenerator.mediastore.media

enum class PickerType {
    GIF_MAKER,
    GIF_APPEND,
    STICKER_PICKER,
}
