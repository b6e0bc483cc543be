package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MediaFrameDelegate
import com.google.android.play.core.appupdate.d_2
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.ItemFrame2
import com.valmenix.memegenerator.widget.VideoRangeSlider
import video.VideoInfo
import viewbinding.FragmentVideoExportBinding

/**
 * Trim panel. It shows sample frames of the video above a range slider, and slider moves become
 * the trim range.
 */
class VideoRangeFragment : ViewModelFragment(), VideoRangeSlider.RangeChangeListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. onStart dereferences it with !!.
     */
    var binding : FragmentVideoExportBinding? = null


    var videoInfo: VideoInfo? = null

    val frameAdapter: MediaFrameDelegate = MediaFrameDelegate()

    val frames = ArrayList<ItemFrame2>()



    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()


        // Observers are registered each start and tied to the view's lifecycle, so they stop when
        // the view goes.
        binding!!.rangeRv.adapter = frameAdapter

        viewModel.cropState.observe(
            viewLifecycleOwner,
            CropObserver(this@VideoRangeFragment, 1)
        )

        viewModel.stickerEditState.observe(
            viewLifecycleOwner,
            StickerEditObserver(this@VideoRangeFragment, 1)
        )

        viewModel.exportParams.observe(
            viewLifecycleOwner,
            ExportParamObserver(1, this@VideoRangeFragment)
        )

        viewModel.fragmentState.observe(
            viewLifecycleOwner,
            FragmentObserver(1, this@VideoRangeFragment)
        )

        // The slider listener is set last, after the observers are in place.
        binding!!.rangeSlider.setRangeChangeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewMain = inflater.inflate(R.layout.fragment_video_export, container, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var missingId = R.id.range_rv
        val rangeRv = d_2.m(R.id.range_rv, viewMain) as RecyclerView?
        if (rangeRv != null) {
            missingId = R.id.range_slider
            val rangeSlider = d_2.m(R.id.range_slider, viewMain) as VideoRangeSlider?
            if (rangeSlider != null) {
                missingId = R.id.tvFrameCount
                val frameCount = d_2.m(R.id.tvFrameCount, viewMain) as AppCompatTextView?
                if (frameCount != null) {
                    missingId = R.id.tvTrimLeft
                    val trimLeft = d_2.m(R.id.tvTrimLeft, viewMain) as AppCompatTextView?
                    if (trimLeft != null) {
                        missingId = R.id.tvTrimRight
                        val trimRight = d_2.m(R.id.tvTrimRight, viewMain) as AppCompatTextView?
                        if (trimRight != null) {
                            // The layout root must be a LinearLayout or this cast throws.
                            val root = viewMain as LinearLayout
                            binding = FragmentVideoExportBinding(root, rangeRv, rangeSlider, frameCount, trimLeft, trimRight)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + viewMain.resources.getResourceName(missingId))
    }

    fun updateFrames(videoInfo: VideoInfo) {

        // Clearing first makes each call replace the frames, not append to them. The adapter gets
        // this same list object.
        frames.clear()

        // This is the whole video duration, not one frame's length.
        val oneFrameTime = videoInfo.duration()

        for (i in 0 until 10) {
            // Ten evenly spaced sample times from the start. For a duration of 5000 they are 0,
            // 500, … 4500, so the end itself is never sampled.
            val timeWithOffset = i * oneFrameTime / 10
            frames.add(
                ItemFrame2(
                    time = timeWithOffset,
                    info = videoInfo
                )
            )
        }
        frameAdapter.setItems(frames)
    }


    /**
     * Slider values are passed on unchanged. Any clamping is left to the view model.
     */
    override fun onRangeChanged(start: Int, end: Int) {
        viewModel.setTrimRange(start, end)
    }
}
