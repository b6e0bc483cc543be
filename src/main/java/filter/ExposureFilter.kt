package filter

/** Multiplies each channel by 2 to the power of the exposure (-10..10). */
class ExposureFilter : Filter(VERTEX_SHADER, colorShader("uniform highp float exposure;",
    "color = vec4(color.rgb * pow(2.0, exposure), color.a);")) {
    var exposure = 0f
    var exposureLocation = 0

    override fun onInit() {
        exposureLocation = uniform("exposure")
        setFloat(exposure, exposureLocation)
    }
}
