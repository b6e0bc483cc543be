/*
 * Groups seven color-adjustment filters and one swappable final effect into one chain, added in a
 * fixed order with the effect last. applyColor copies each ColorValue field onto its filter twice:
 * as a property, and as a shader uniform through setFloat. reset restores the group and then
 * reapplies a freshly built ColorValue.
 */
package render

import com.valmenix.memegenerator.model.editor.ColorValue
import filter.BrightnessFilter
import filter.ContrastFilter
import filter.ExposureFilter
import filter.Filter
import filter.FilterGroup
import filter.HueFilter
import filter.SaturationFilter
import filter.VibranceFilter
import filter.WhiteBalanceFilter
import kotlin.math.PI

class ColorFilterChain : FilterGroup() {

    val contrastFilter = ContrastFilter()
    val brightnessFilter = BrightnessFilter()
    val hueFilter = HueFilter()
    val exposureFilter = ExposureFilter()
    val saturationFilter = SaturationFilter()
    val whiteBalanceFilter = WhiteBalanceFilter()
    val vibranceFilter = VibranceFilter()

    /** The effect drawn last; a new one takes the old one's place in the drawn list. */
    var defaultFilter = Filter()
        set(value) {
            filters[filters.indexOf(field)] = value
            field.destroy()
            field = value
            // On a chain that is drawing already, the new program is made at once.
            if (isInitialized) {
                value.init()
                value.onOutputSizeChanged(outputWidth, outputHeight)
            }
        }

    init {
        addFilter(contrastFilter)
        addFilter(brightnessFilter)
        addFilter(hueFilter)
        addFilter(exposureFilter)
        addFilter(saturationFilter)
        addFilter(whiteBalanceFilter)
        addFilter(vibranceFilter)
        addFilter(defaultFilter)
    }

    override fun reset() {
        super.reset()
        // The chain takes whatever values a new ColorValue starts with, not the last color
        // applied.
        applyColor(ColorValue())
    }

    fun applyColor(color: ColorValue) {
        brightnessFilter.brightness = color.fBrightness
        brightnessFilter.setFloat(color.fBrightness, brightnessFilter.brightnessLocation)

        contrastFilter.contrast = color.fContrast
        contrastFilter.setFloat(color.fContrast, contrastFilter.contrastLocation)

        exposureFilter.exposure = color.fExpose
        exposureFilter.setFloat(color.fExpose, exposureFilter.exposureLocation)

        hueFilter.hue = color.fHue
        // Hue is stored in degrees but sent in radians after wrapping with %, so 450 becomes 90
        // and then about 1.571, while -90 keeps its sign and gives about -1.571.
        hueFilter.setFloat((color.fHue % 360f * PI.toFloat()) / 180.0f, hueFilter.hueLocation)

        saturationFilter.saturation = color.fSaturation
        saturationFilter.setFloat(color.fSaturation, saturationFilter.saturationLocation)

        whiteBalanceFilter.setWhiteBalance(color.fWhiteBalance)

        vibranceFilter.vibrance = color.fVibrance
        vibranceFilter.setFloat(color.fVibrance, vibranceFilter.vibranceLocation)
    }
}
