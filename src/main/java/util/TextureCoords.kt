package util

object TextureCoords {
    /**
     * Texture corners for the quad of ImageRenderer.VERTEX_COORDS, picture upright (bitmap rows
     * run top to bottom, so the quad's bottom takes t = 1).
     */
    @JvmField
    val NO_ROTATION = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
}
