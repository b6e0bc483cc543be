/*
 * Builds a fresh GL filter for each effect by writing a small GLSL snippet into Filter.colorShader
 * or EdgeFilter. Most effects go through look, which fixes one formula and varies only six
 * numbers. The snippets for SMOOTH_TOON, CRAYON and SKETCH read an edge value, and COLOR_INVERT
 * writes its own line. Each number is pasted into the shader text through Kotlin's Float toString,
 * which always keeps a decimal point (1f gives 1.0), so the text stays a valid GLSL float; passing
 * Ints instead would give literals like 1.
 */
package types

import filter.EdgeFilter
import filter.Filter

/**
 * The preview's filter effects, each a GL filter over the picture.
 */
object FilterEffect {
    /**
     * toFilter's when is an expression over this enum, so it must be exhaustive, and a new
     * constant won't compile until it has a branch there.
     */
    enum class FilterType {
        NONE, GRAY_SCALE, SMOOTH_TOON, COLOR_INVERT, WHITECAT, BLACKCAT, ROMANCE, SAKURA, AMARO, WALDEN,
        ANTIQUE, CALM, BRANNAN, BROOKLYN, EARLYBIRD, FREUD, HEFE, HUDSON, KEVIN, N1977, NASHVILLE, PIXAR,
        RISE, SIERRA, SUTRO, TOASTER2, VALENCIA, XPROII, EVERGREEN, HEALTHY, COOL, EMERALD, LATTE, WARM,
        TENDER, SWEETS, NOSTALGIA, FAIRYTALE, SUNRISE, SUNSET, CRAYON, SKETCH
    }

    /** A new filter for the effect; NONE draws the picture unchanged. */
    @JvmStatic
    fun toFilter(type: FilterType): Filter = when (type) {
        FilterType.NONE -> Filter()
        // Saturation 0 mixes fully to the weighted luminance, and the other values leave it alone:
        // pure red (1, 0, 0) becomes grey 0.299 in every channel.
        FilterType.GRAY_SCALE -> look(0f, 1f, 0f, 1f, 1f, 1f)
        // A pixel whose edge value is above 0.2 turns black; any other pixel has each channel
        // rounded to the nearest tenth, so 0.46 gives floor(5.1) / 10 = 0.5.
        FilterType.SMOOTH_TOON -> EdgeFilter("color.rgb = edge > 0.2 ? vec3(0.0) : floor(color.rgb * 10.0 + 0.5) / 10.0;")
        // Only rgb is inverted and alpha is kept, so a channel of 0.2 becomes 0.8.
        FilterType.COLOR_INVERT -> Filter(Filter.VERTEX_SHADER, Filter.colorShader("", "color.rgb = 1.0 - color.rgb;"))
        // The final clamp matters here: white gives (1 - 0.5) * 0.95 + 0.5 + 0.12 = 1.095, and its
        // blue then becomes 1.14, clamped to 1.
        FilterType.WHITECAT -> look(0.9f, 0.95f, 0.12f, 0.98f, 1f, 1.04f)
        // Traced for a grey of 0.7, where saturation has no effect: (0.2 * 1.25) + 0.5 - 0.08 =
        // 0.67. The tint then makes it 0.67, 0.657 and 0.683.
        FilterType.BLACKCAT -> look(0.8f, 1.25f, -0.08f, 1f, 0.98f, 1.02f)
        FilterType.ROMANCE -> look(0.95f, 1f, 0.04f, 1.08f, 0.96f, 1f)
        FilterType.SAKURA -> look(0.9f, 0.95f, 0.06f, 1.1f, 0.97f, 1.03f)
        FilterType.AMARO -> look(1.15f, 1.1f, 0.04f, 1.02f, 1f, 1.06f)
        FilterType.WALDEN -> look(0.85f, 0.95f, 0.08f, 1.06f, 1.06f, 0.9f)
        FilterType.ANTIQUE -> look(0.35f, 0.95f, 0.02f, 1.12f, 1f, 0.82f)
        FilterType.CALM -> look(0.75f, 0.9f, 0.03f, 0.97f, 1f, 1.03f)
        FilterType.BRANNAN -> look(0.7f, 1.3f, 0f, 1.06f, 1.02f, 0.92f)
        FilterType.BROOKLYN -> look(0.9f, 0.9f, 0.06f, 0.98f, 1.05f, 1f)
        FilterType.EARLYBIRD -> look(0.75f, 1.05f, 0.02f, 1.12f, 1.02f, 0.85f)
        FilterType.FREUD -> look(0.5f, 1.15f, 0f, 1.02f, 1f, 0.96f)
        FilterType.HEFE -> look(1.2f, 1.2f, -0.02f, 1.06f, 1f, 0.94f)
        FilterType.HUDSON -> look(0.95f, 1.1f, 0.04f, 0.94f, 1f, 1.1f)
        FilterType.KEVIN -> look(1.05f, 1.05f, 0f, 1.1f, 1.02f, 0.84f)
        FilterType.N1977 -> look(0.9f, 0.9f, 0.06f, 1.1f, 0.98f, 0.98f)
        FilterType.NASHVILLE -> look(0.9f, 0.95f, 0.06f, 1.08f, 0.98f, 0.94f)
        FilterType.PIXAR -> look(1.3f, 1.1f, 0.04f, 1f, 1.02f, 1.04f)
        FilterType.RISE -> look(0.95f, 0.9f, 0.08f, 1.06f, 1.02f, 0.92f)
        FilterType.SIERRA -> look(0.8f, 0.85f, 0.04f, 1.04f, 1f, 0.96f)
        FilterType.SUTRO -> look(0.6f, 1.2f, -0.06f, 1.04f, 0.96f, 1f)
        FilterType.TOASTER2 -> look(1.1f, 1.15f, 0.02f, 1.15f, 0.98f, 0.85f)
        FilterType.VALENCIA -> look(0.95f, 1.05f, 0.03f, 1.08f, 1f, 0.92f)
        FilterType.XPROII -> look(1.25f, 1.3f, -0.02f, 1.02f, 1.04f, 0.9f)
        FilterType.EVERGREEN -> look(0.9f, 1f, 0.02f, 0.92f, 1.08f, 0.98f)
        FilterType.HEALTHY -> look(1.1f, 1.05f, 0.04f, 1.06f, 1.02f, 0.96f)
        FilterType.COOL -> look(1f, 1f, 0f, 0.9f, 1f, 1.12f)
        FilterType.EMERALD -> look(1.05f, 1.05f, 0f, 0.9f, 1.1f, 0.98f)
        FilterType.LATTE -> look(0.7f, 0.95f, 0.05f, 1.08f, 1.02f, 0.9f)
        FilterType.WARM -> look(1f, 1f, 0f, 1.12f, 1.02f, 0.88f)
        FilterType.TENDER -> look(0.8f, 0.9f, 0.07f, 1.04f, 1f, 0.98f)
        FilterType.SWEETS -> look(1.15f, 1f, 0.05f, 1.08f, 0.95f, 1.04f)
        FilterType.NOSTALGIA -> look(0.5f, 1.05f, 0f, 1.1f, 1.02f, 0.84f)
        FilterType.FAIRYTALE -> look(0.85f, 0.9f, 0.08f, 1.02f, 0.98f, 1.1f)
        FilterType.SUNRISE -> look(1.05f, 1.05f, 0.05f, 1.12f, 1f, 0.86f)
        FilterType.SUNSET -> look(1.1f, 1.1f, -0.03f, 1.15f, 0.92f, 0.85f)
        // Each channel snaps to one of seven levels, sixths from 0 to 1, then darkens by the edge:
        // an edge of 0.25 halves it, and 0.5 or more turns it black.
        FilterType.CRAYON -> EdgeFilter("color.rgb = floor(color.rgb * 6.0 + 0.5) / 6.0 * (1.0 - clamp(edge * 2.0, 0.0, 1.0));")
        // The colour is dropped for a grey of 1 - 3 * edge, clamped: white at edge 0, 0.7 at edge
        // 0.1, and black from one third up.
        FilterType.SKETCH -> EdgeFilter("color.rgb = vec3(1.0 - clamp(edge * 3.0, 0.0, 1.0));")
    }

    /**
     * A colour look: saturation (0 grey, 1 unchanged), contrast around the middle grey, a
     * brightness shift, then a tint that scales red, green and blue.
     */
    private fun look(saturation: Float, contrast: Float, brightness: Float, red: Float, green: Float, blue: Float) =
        Filter(Filter.VERTEX_SHADER, Filter.colorShader("", """lowp vec3 rgb = mix(vec3(dot(color.rgb, vec3(0.299, 0.587, 0.114))), color.rgb, $saturation);
    rgb = (rgb - 0.5) * $contrast + 0.5 + $brightness;
    color = vec4(clamp(rgb * vec3($red, $green, $blue), 0.0, 1.0), color.a);"""))
}
