package types

/**
 * Where the meme leaves room for captions around the picture, with or without padding.
 */
enum class LayoutType {
    NONE, TOP_BOTTOM_NO_PADDING, TOP_NO_PADDING, BOTTOM_NO_PADDING, TOP_BOTTOM_PADDING, BOTTOM_PADDING, TOP_PADDING
}
