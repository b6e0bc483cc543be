package filter

/**
 * White balance as a colour temperature in kelvin: 5000 leaves the picture, higher warms it (more
 * red, less blue), lower cools it; 2000 or 8000 move red and blue by a tenth.
 */
class WhiteBalanceFilter : Filter(VERTEX_SHADER, colorShader("uniform highp float temperature;",
    "highp float shift = (temperature - 5000.0) / 30000.0;\n" +
        "    color = vec4(color.r + shift, color.g, color.b - shift, color.a);")) {
    var temperature = 5000f
    var temperatureLocation = 0

    override fun onInit() {
        temperatureLocation = uniform("temperature")
        setFloat(temperature, temperatureLocation)
    }

    fun setWhiteBalance(value: Float) {
        temperature = value
        setFloat(value, temperatureLocation)
    }
}
