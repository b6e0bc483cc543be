package filter

/** Scales each channel's distance from middle grey (0..2, 1 leaves it). */
class ContrastFilter : Filter(VERTEX_SHADER, colorShader("uniform lowp float contrast;",
    "color = vec4((color.rgb - vec3(0.5)) * contrast + vec3(0.5), color.a);")) {
    var contrast = 1f
    var contrastLocation = 0

    override fun onInit() {
        contrastLocation = uniform("contrast")
        setFloat(contrast, contrastLocation)
    }
}
