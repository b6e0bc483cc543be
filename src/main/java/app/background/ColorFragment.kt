/*
 * The rows are built in code, one label and one slider for each entry of LABELS. On every start,
 * each slider is bound to the matching property of the view model's ColorValue. A move writes that
 * property and sets the same object back into request, so observers hear each change.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ColorValue

/**
 * The colour panel: a slider (0..100) for each of the colour values, shown on the preview at once.
 */
class ColorFragment : ViewModelFragment() {
    /**
     * The sliders are kept in LABELS order, and onStart pairs slider i with fields[i]. LABELS and
     * fields must therefore keep the same order and length.
     */
    private var sliders = emptyList<SeekBar>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        sliders = LABELS.map { label ->
            val row = LinearLayout(requireContext())
            // Weights 1 and 2 give the label a third of the row width and the slider two thirds.
            // The height -2 is WRAP_CONTENT.
            row.addView(TextView(requireContext()).apply { setText(label) }, LinearLayout.LayoutParams(0, -2, 1f))
            SeekBar(requireContext()).apply { max = 100 }.also { row.addView(it, LinearLayout.LayoutParams(0, -2, 2f)); rows.addView(row) }
        }
        return ScrollView(requireContext()).apply { addView(rows) }
    }

    override fun onStart() {
        super.onStart()
        // With no request yet, a fresh ColorValue is used. It reaches request only on the first
        // slider move.
        val value = viewModel.request.value ?: ColorValue()
        val fields = listOf(value::brightness, value::expose, value::contrast, value::saturation, value::hue,
            value::vibrance, value::whiteBalance)
        sliders.forEachIndexed { i, slider ->
            slider.setOnSeekBarChangeListener(null)
            slider.progress = fields[i].get()
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    fields[i].set(progress)
                    viewModel.request.value = value
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    companion object {
        private val LABELS = listOf(R.string.brightness, R.string.exposure, R.string.contrast, R.string.saturation,
            R.string.hue, R.string.vibrance, R.string.white_balance)
    }
}
