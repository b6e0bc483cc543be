package filter

/**
 * A colour filter that also knows how strong the edge is at each pixel (`edge`, from the
 * brightness of the neighbouring pixels), for drawn looks.
 */
class EdgeFilter(body: String) : Filter(VERTEX_SHADER, colorShader("""uniform highp float texelWidth;
uniform highp float texelHeight;
highp float lum(highp vec2 p) { return dot(texture2D(inputImageTexture, p).rgb, vec3(0.299, 0.587, 0.114)); }""",
    """highp vec2 dx = vec2(texelWidth, 0.0);
    highp vec2 dy = vec2(0.0, texelHeight);
    highp float edge = length(vec2(lum(textureCoordinate + dx) - lum(textureCoordinate - dx),
        lum(textureCoordinate + dy) - lum(textureCoordinate - dy)));
    $body""")) {
    private var texelWidthLocation = 0
    private var texelHeightLocation = 0

    override fun onInit() {
        texelWidthLocation = uniform("texelWidth")
        texelHeightLocation = uniform("texelHeight")
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        if (width > 0 && height > 0) {
            setFloat(1f / width, texelWidthLocation)
            setFloat(1f / height, texelHeightLocation)
        }
    }
}
