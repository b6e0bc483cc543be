package filter

/** Turns each pixel's hue by an angle in radians, in YIQ space. */
class HueFilter : Filter(VERTEX_SHADER, colorShader("uniform highp float hueAdjust;",
    "highp float y = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n" +
        "    highp float i = dot(color.rgb, vec3(0.595716, -0.274453, -0.321263));\n" +
        "    highp float q = dot(color.rgb, vec3(0.211456, -0.522591, 0.311135));\n" +
        "    highp float c = cos(hueAdjust);\n" +
        "    highp float s = sin(hueAdjust);\n" +
        "    highp vec3 yiq = vec3(y, i * c - q * s, i * s + q * c);\n" +
        "    color = vec4(dot(yiq, vec3(1.0, 0.9563, 0.6210)), dot(yiq, vec3(1.0, -0.2721, -0.6474)),\n" +
        "        dot(yiq, vec3(1.0, -1.1070, 1.7046)), color.a);")) {
    /**
     * At 0, cos is 1 and sin is 0, so the picture is unchanged.
     */
    var hue = 0f
    var hueLocation = 0

    override fun onInit() {
        hueLocation = uniform("hueAdjust")
        setFloat(hue, hueLocation)
    }
}
