/*
 * Adds the brightness uniform to red, green and blue, keeping alpha; onInit queues the starting
 * value for the first draw.
 */
package filter

/** Adds brightness (-1..1) to each colour channel. */
class BrightnessFilter : Filter(VERTEX_SHADER, colorShader("uniform lowp float brightness;",
    "color = vec4(color.rgb + vec3(brightness), color.a);")) {
    var brightness = 0f
    var brightnessLocation = 0

    override fun onInit() {
        brightnessLocation = uniform("brightness")
        setFloat(brightness, brightnessLocation)
    }
}
