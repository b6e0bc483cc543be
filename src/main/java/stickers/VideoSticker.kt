package stickers

import layer.Layer

/**
 * A layer that plays a video clip over the meme. The editor makes none yet.
 */
abstract class VideoSticker : Layer()
