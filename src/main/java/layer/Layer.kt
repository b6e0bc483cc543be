package layer

/**
 * Something drawn over the picture, when visible and given a texture.
 */
open class Layer {
    var texture: GlTexture? = null
    var visible = true
}
