package app.background

import com.jaredrummler.android.colorpicker.ColorPickerView

/**
 * Makes the colour picked in the meme background panel the meme's background.
 */
class BackgroundColorListener(private val fragment: MemeBackgroundFragment) : ColorPickerView.OnColorChangedListener {
    override fun onColorChanged(newColor: Int) {
        val value = fragment.viewModel.currentMemeValue()
        value.background = newColor
        fragment.viewModel.memeValue.value = value
    }
}
