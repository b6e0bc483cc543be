package filter

/** Mixes each pixel with its grey (0 grey, 1 unchanged, 2 twice as vivid). */
class SaturationFilter : Filter(VERTEX_SHADER, colorShader("uniform lowp float saturation;",
    "lowp float grey = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n" +
        "    color = vec4(mix(vec3(grey), color.rgb, saturation), color.a);")) {
    var saturation = 1f
    var saturationLocation = 0

    override fun onInit() {
        saturationLocation = uniform("saturation")
        setFloat(saturation, saturationLocation)
    }
}
