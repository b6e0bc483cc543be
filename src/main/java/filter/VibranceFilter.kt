/*
 * Mixes each colour toward its largest channel, or away from it when the amount is negative.
 */
package filter

/** Raises the saturation of dull colours more than of vivid ones (-1.2..1.2, 0 unchanged). */
class VibranceFilter : Filter(VERTEX_SHADER, colorShader("uniform lowp float vibrance;",
    "lowp float average = (color.r + color.g + color.b) / 3.0;\n" +
        "    lowp float mx = max(color.r, max(color.g, color.b));\n" +
        "    lowp float amount = (mx - average) * (-vibrance * 3.0);\n" +
        "    color = vec4(mix(color.rgb, vec3(mx), amount), color.a);")) {
    /**
     * E.g. vibrance 0.5 on (0.8, 0.4, 0.3): the amount is -0.45, so green becomes 0.22.
     */
    var vibrance = 0f
    var vibranceLocation = 0

    override fun onInit() {
        vibranceLocation = uniform("vibrance")
        setFloat(vibrance, vibranceLocation)
    }
}
