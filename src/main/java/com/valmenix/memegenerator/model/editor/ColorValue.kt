/*
 * Holds seven colour adjustments as integer settings and turns each into a float effect parameter
 * on every read, so the float values always follow the current integers. Each getter maps the
 * integer linearly, so 0 gives the low end of the effect range and 100 the high end. A new
 * instance starts from the defaults through reset, and isDefault compares against the same
 * constants, so changing a default changes both.
 */
package com.valmenix.memegenerator.model.editor

class ColorValue {
    // brightness
    var brightness: Int = 0
    // expose
    var expose: Int = 0
    // contrast
    var contrast: Int = 0
    // saturation
    var saturation: Int = 0
    // hue
    var hue: Int = 0
    // vibrance
    var vibrance: Int = 0
    // white balance
    var whiteBalance: Int = 0
    /**
     * Computed on each read rather than stored: 0 gives -1, the default 50 gives 0 and 100 gives
     * 1.
     */
    var fBrightness = 0f
        get() = (brightness * 2f / 100 - 1f)
        private set
    /**
     * 0 gives -10, the default 50 gives 0 and 100 gives 10.
     */
    var fExpose = 0f
        get() = (expose * 20f / 100 - 10f)
        private set
    /**
     * The default 50 gives 50 * 2 / 100 + 0 = 1.0.
     */
    var fContrast = 0f
        get() = ((contrast * (MAX_CONTRAST - MIN_CONTRAST) / 100) + MIN_CONTRAST)
        private set
    var fSaturation = 0f
        get() = ((saturation * (MAX_SATURATION - MIN_SATURATION) / 100) + MIN_SATURATION)
        private set
    /**
     * The default 0 gives 0 degrees and 50 gives 180.
     */
    var fHue = 0f
        get() = (hue * (MAX_HUE - MIN_HUE) / 100) + MIN_HUE
        private set

    /**
     * The default 50 gives 50 * 2.4 / 100 - 1.2 = 0.
     */
    var fVibrance = 0f
        get() = (vibrance * 2.4f / 100 - 1.2f)
        private set

    /**
     * The default 50 gives 50 * 6000 / 100 + 2000 = 5000.
     */
    var fWhiteBalance = 0f
        get() = (whiteBalance * (MAX_WHITE_BALANCE - MIN_WHITE_BALANCE) / 100) + MIN_WHITE_BALANCE
        private set

    val isDefault: Boolean
        get() = (brightness == DEFAULT_BRIGHTNESS && expose == DEFAULT_EXPOSURE && contrast == DEFAULT_CONTRAST
                && saturation == DEFAULT_SATURATION && hue == DEFAULT_HUE && vibrance == DEFAULT_VIBRANCE &&
                whiteBalance == DEFAULT_WHITE_BALANCE)

    /**
     * Puts every setting at its default, so isDefault is true on a fresh instance.
     */
    init {
        reset()
    }

    fun reset() {
        brightness = DEFAULT_BRIGHTNESS
        expose = DEFAULT_EXPOSURE
        contrast = DEFAULT_CONTRAST
        saturation = DEFAULT_SATURATION
        hue = DEFAULT_HUE
        vibrance = DEFAULT_VIBRANCE
        whiteBalance = DEFAULT_WHITE_BALANCE
    }

    companion object {
        const val DEFAULT_BRIGHTNESS = 50
        const val MIN_BRIGHTNESS = -1.0f
        const val MAX_BRIGHTNESS = 1.0f
        const val DEFAULT_EXPOSURE = 50
        const val MIN_EXPOSE = -10.0f
        const val MAX_EXPOSE = 10.0f
        const val DEFAULT_CONTRAST = 50
        const val MIN_CONTRAST = 0.0f
        const val MAX_CONTRAST = 2.0f
        const val DEFAULT_SATURATION = 50
        const val MIN_SATURATION = 0.0f
        const val MAX_SATURATION = 2.0f
        /**
         * Hue alone defaults to 0 rather than 50, which maps to MIN_HUE.
         */
        const val DEFAULT_HUE = 0
        const val MIN_HUE = 0.0f
        const val MAX_HUE = 360.0f
        const val DEFAULT_VIBRANCE = 50
        const val MIN_VIBRANCE = -1.2f
        const val MAX_VIBRANCE = 1.2f
        const val DEFAULT_WHITE_BALANCE = 50
        const val MIN_WHITE_BALANCE = 2000.0f
        const val MAX_WHITE_BALANCE = 8000.0f
    }
}
