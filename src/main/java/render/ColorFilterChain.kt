package render

import com.valmenix.memegenerator.model.editor.ColorValue
import filter.BrightnessFilter
import filter.ContrastFilter
import filter.ExposureFilter
import filter.Filter
import filter.FilterGroup
import filter.HueFilter
import filter.SaturationFilter
import filter.WhiteBalanceFilter
import kotlin.math.PI

class ColorFilterChain : FilterGroup() {

    val contrastFilter = ContrastFilter()
    val brightnessFilter = BrightnessFilter()
    val hueFilter = HueFilter()
    val exposureFilter = ExposureFilter()
    val saturationFilter = SaturationFilter()
    val whiteBalanceFilter = WhiteBalanceFilter()
    var defaultFilter = Filter()

    /**
     * Filters are added in this order, with defaultFilter last.
     */
    init {
        addFilter(contrastFilter)
        addFilter(brightnessFilter)
        addFilter(hueFilter)
        addFilter(exposureFilter)
        addFilter(saturationFilter)
        addFilter(whiteBalanceFilter)
        addFilter(defaultFilter)
    }

    override fun reset() {
        // A default ColorValue pushes every uniform back to its default.
        super.reset()
        applyColor(ColorValue())
    }

    fun applyColor(color: ColorValue) {
        // Each value is stored on its filter and also written to that filter's uniform location.
        brightnessFilter.brightness = color.fBrightness
        brightnessFilter.setFloat(color.fBrightness, brightnessFilter.brightnessLocation)

        contrastFilter.contrast = color.fContrast
        contrastFilter.setFloat(color.fContrast, contrastFilter.contrastLocation)

        exposureFilter.exposure = color.fExpose
        exposureFilter.setFloat(color.fExpose, exposureFilter.exposureLocation)

        hueFilter.hue = color.fHue
        // Degrees wrap at 360 and then convert to radians, so 450 gives 90, about 1.571. Kotlin %
        // keeps the sign, so -90 gives about -1.571.
        hueFilter.setFloat((color.fHue % 360f * PI.toFloat()) / 180.0f, hueFilter.hueLocation)

        saturationFilter.saturation = color.fSaturation
        saturationFilter.setFloat(color.fSaturation, saturationFilter.saturationLocation)

        whiteBalanceFilter.setWhiteBalance(color.fWhiteBalance)
    }
}
