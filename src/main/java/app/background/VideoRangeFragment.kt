/*
 * Trim panel: shows ten thumbnail frames spread across the clip above a range slider, and each
 * slider change becomes the view model's trim range. From onStart to onStop it observes four view
 * model streams through helper observers bound to this fragment, and updateFrames rebuilds the
 * thumbnails from a FrameSelection. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MediaFrameDelegate
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.ItemFrame
import com.valmenix.memegenerator.widget.VideoRangeSlider
import frames.FrameSelection
import screen.EditorScreen
import viewbinding.FragmentVideoExportBinding

class VideoRangeFragment : ViewModelFragment(), VideoRangeSlider.RangeChangeListener, EditorScreen {

    /**
     * Non-null only while the view exists; onStart dereferences it with !!.
     */
    @JvmField
    var binding : FragmentVideoExportBinding? = null


    @JvmField
    var videoInfo: FrameSelection? = null

    @JvmField
    val frameAdapter: MediaFrameDelegate = MediaFrameDelegate()

    /**
     * One list reused across calls: updateFrames clears and refills it rather than replacing it.
     */
    @JvmField
    val frames = ArrayList<ItemFrame>()



    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        // super.onStart sets viewModel, so it must run before any observer is registered.
        super.onStart()


        // Observers are registered each start and removed at each stop, so each is held once.
        binding!!.rangeRv.adapter = frameAdapter

        viewModel.gifSource.observe(
            viewLifecycleOwner,
            CropObserver(this@VideoRangeFragment, 1)
        )

        viewModel.videoInfo.observe(
            viewLifecycleOwner,
            StickerEditObserver(this@VideoRangeFragment, 1)
        )

        viewModel.trimMedia.observe(
            viewLifecycleOwner,
            ExportParamObserver(1, this@VideoRangeFragment)
        )

        viewModel.editorEvent.observe(
            viewLifecycleOwner,
            FragmentObserver(1, this@VideoRangeFragment)
        )

        // Slider moves come back through onRangeChanged below.
        binding!!.rangeSlider.setRangeChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        // removeObservers drops every observer this owner holds on each stream, not only the ones
        // added in onStart.
        viewModel.gifSource.removeObservers(viewLifecycleOwner)
        viewModel.videoInfo.removeObservers(viewLifecycleOwner)
        viewModel.trimMedia.removeObservers(viewLifecycleOwner)
        viewModel.editorEvent.removeObservers(viewLifecycleOwner)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewMain = inflater.inflate(R.layout.fragment_video_export, container, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var missingId = R.id.range_rv
        val rangeRv = viewMain.findViewById<RecyclerView>(R.id.range_rv)
        if (rangeRv != null) {
            missingId = R.id.range_slider
            val rangeSlider = viewMain.findViewById<VideoRangeSlider>(R.id.range_slider)
            if (rangeSlider != null) {
                missingId = R.id.tvFrameCount
                val frameCount = viewMain.findViewById<AppCompatTextView>(R.id.tvFrameCount)
                if (frameCount != null) {
                    missingId = R.id.tvTrimLeft
                    val trimLeft = viewMain.findViewById<AppCompatTextView>(R.id.tvTrimLeft)
                    if (trimLeft != null) {
                        missingId = R.id.tvTrimRight
                        val trimRight = viewMain.findViewById<AppCompatTextView>(R.id.tvTrimRight)
                        if (trimRight != null) {
                            // The root must be a LinearLayout, or this cast throws.
                            val root = viewMain as LinearLayout
                            binding = FragmentVideoExportBinding(root, rangeRv, rangeSlider, frameCount, trimLeft, trimRight)
                            return root
                        }
                    }
                }
            }
        }
        // missingId names the first view not found, for example tvTrimLeft when the count label
        // exists but the left label does not.
        throw NullPointerException("Missing required view with ID: " + viewMain.resources.getResourceName(missingId))
    }

    fun updateFrames(videoInfo: FrameSelection) {

        // Earlier thumbnails are dropped so that repeated calls don't append.
        frames.clear()

        // Despite its name, this holds the full duration; the loop splits it into ten.
        val oneFrameTime = videoInfo.duration()

        for (i in 0 until 10) {
            // Multiplying before dividing keeps precision for whole numbers: a duration of 5000
            // gives 0, 500, …, 4500, so the very end is never sampled.
            val timeWithOffset = i * oneFrameTime / 10
            frames.add(
                ItemFrame(
                    time = timeWithOffset,
                    info = videoInfo
                )
            )
        }
        frameAdapter.setItems(frames)
    }


    override fun onRangeChanged(start: Int, end: Int) {
        // start and end go to the view model unchanged, with no bounds checked here.
        viewModel.setTrimRange(start, end)
    }
}
