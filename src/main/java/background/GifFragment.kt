package background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.background.ViewModelFragment
import app.ui.listeners.ExportObserver
import com.valmenix.memegenerator.R

/**
 * The speed panel of a GIF meme: a slider of steps, a tenth of the speed each up to 1x (step 9),
 * then whole times (step 11 is 2x, the last 4x).
 */
class GifFragment : ViewModelFragment(), SeekBar.OnSeekBarChangeListener {

    /** The panel's root, its slider and the speed it shows. */
    class Binding(@JvmField val root: View, @JvmField val speedBar: AppCompatSeekBar, @JvmField val speedText: AppCompatTextView)

    @JvmField
    var binding: Binding? = null

    override fun onStart() {
        super.onStart()
        binding!!.speedBar.setOnSeekBarChangeListener(this)
        viewModel.gifSource.observe(viewLifecycleOwner, ExportObserver(this, 2))
    }

    /** Shows the speed of the step above the slider's; a step picked by hand sets it. */
    fun updateSpeed(progress: Int, apply: Boolean) {
        val speed = if (progress <= 10) progress / 10f else (progress - 10).toFloat()
        binding!!.speedText.text = getString(R.string.speed_value, speed)
        if (!apply) return
        viewModel.gifSource.value?.speed = speed
        viewModel.studioState.value = speed
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) updateSpeed(progress + 1, true)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_speed, container, false)
        binding = Binding(view, view.findViewById(R.id.sbSpeed), view.findViewById(R.id.tvSpeed))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
