/*
 * Shows a bottom sheet of export settings: output format, a resolution slider and a quality
 * slider. onCreateView checks the required views and builds the binding. onViewCreated takes the
 * activity-scoped EditorViewModel, observes rawParams with ExportParamObserver, and attaches the
 * listeners. The fragment itself listens to the resolution slider, scaling sourceWidth and
 * sourceHeight by the slider percentage into outputWidth and outputHeight, which are exposed as
 * plain fields. The quality slider starts at 70, and its listener only copies the value into
 * tv_quality_value.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.listeners.ExportCancelClickListener
import com.valmenix.memegenerator.R
import media.MediaType
import viewbinding.SaveSettingBinding
import viewmodel.EditorViewModel

class SaveSettingFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! outside that window
     * throws.
     */
    @JvmField
    var binding: SaveSettingBinding? = null
    lateinit var viewModel: EditorViewModel
    /**
     * Base for the resolution percentage; while the source size is 0, every slider position yields
     * 0x0.
     */
    @JvmField
    var sourceWidth = 0
    @JvmField
    var sourceHeight: Int = 0
    @JvmField
    var originalWidth: Int = 0
    @JvmField
    var originalHeight: Int = 0
    /**
     * Holds the result of the latest resolution-slider change and stays 0 until the slider reports
     * progress.
     */
    @JvmField
    var outputWidth: Int = 0
    @JvmField
    var outputHeight: Int = 0
    @JvmField
    var trimLeft: Int = 0
    @JvmField
    var trimRight: Int = 0
    /**
     * Starts as MEDIA_INVALID; nothing in this class assigns it.
     */
    @JvmField
    var mediaType: MediaType = MediaType.MEDIA_INVALID


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_save_setting, container, false)
        // Each required child is looked up, and a missing one fails at once with its resource
        // name, before the binding is built.
        val btnCancel: View? = view.findViewById<View>(R.id.btnCancel)
        if (btnCancel == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.btnCancel)
            )
        }

        val btnOK: View? = view.findViewById<View>(R.id.btnOK)
        if (btnOK == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.btnOK)
            )
        }

        val cbCompress: View? = view.findViewById<View>(R.id.cb_compress)
        if (cbCompress == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.cb_compress)
            )
        }

        val groupGIFExport: View? = view.findViewById<View>(R.id.groupGIFExport)
        if (groupGIFExport == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.groupGIFExport)
            )
        }

        val layoutCompress: View? = view.findViewById<View>(R.id.layout_compress)
        if (layoutCompress == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.layout_compress)
            )
        }

        val layoutGifSetting: View? = view.findViewById<View>(R.id.layout_gif_setting)
        if (layoutGifSetting == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.layout_gif_setting)
            )
        }

        val rbFormatGIF: View? = view.findViewById<View>(R.id.rbFormatGIF)
        if (rbFormatGIF == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbFormatGIF)
            )
        }

        val rbFormatMP4: View? = view.findViewById<View>(R.id.rbFormatMP4)
        if (rbFormatMP4 == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbFormatMP4)
            )
        }

        val rbQualityHigh: View? = view.findViewById<View>(R.id.rbQualityHigh)
        if (rbQualityHigh == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbQualityHigh)
            )
        }

        val rbQualityLow: View? = view.findViewById<View>(R.id.rbQualityLow)
        if (rbQualityLow == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbQualityLow)
            )
        }

        val rbQualityMedium: View? = view.findViewById<View>(R.id.rbQualityMedium)
        if (rbQualityMedium == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbQualityMedium)
            )
        }

        val resolutionValue: View? = view.findViewById<View>(R.id.resolutionValue)
        if (resolutionValue == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.resolutionValue)
            )
        }

        val rgQuality: View? = view.findViewById<View>(R.id.rgQuality)
        if (rgQuality == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rgQuality)
            )
        }

        val sbCompress: View? = view.findViewById<View>(R.id.sb_compress)
        if (sbCompress == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.sb_compress)
            )
        }

        val sbResolution: View? = view.findViewById<View>(R.id.sbResolution)
        if (sbResolution == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.sbResolution)
            )
        }

        val tvQualityValue: View? = view.findViewById<View>(R.id.tv_quality_value)
        if (tvQualityValue == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.tv_quality_value)
            )
        }

        val tvSaveFormat: View? = view.findViewById<View>(R.id.tvSaveFormat)
        if (tvSaveFormat == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.tvSaveFormat)
            )
        }

        // The layout root must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        binding = SaveSettingBinding(
            root,
            btnCancel as AppCompatTextView?,
            btnOK as AppCompatTextView?,
            cbCompress as AppCompatCheckBox?,
            layoutCompress as RelativeLayout?,
            layoutGifSetting as LinearLayout?,
            rbFormatGIF as AppCompatRadioButton?,
            rbFormatMP4 as AppCompatRadioButton?,
            rbQualityHigh as AppCompatRadioButton?,
            rbQualityMedium as AppCompatRadioButton?,
            resolutionValue as AppCompatTextView?,
            sbCompress as AppCompatSeekBar?,
            sbResolution as AppCompatSeekBar?,
            tvQualityValue as AppCompatTextView?
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; slider and click callbacks that use binding!! must not run
        // after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this is the same EditorViewModel instance that
        // FramePickerFragment obtains there.
        viewModel = ViewModelProvider(requireActivity()).get(
            EditorViewModel::class.java
        )
        // Tied to the view lifecycle, so no rawParams updates reach the observer after the binding
        // is cleared.
        viewModel.rawParams.observe(getViewLifecycleOwner(), ExportParamObserver(0, this))

        // The fragment handles this slider itself through the onProgressChanged override below.
        binding!!.sbResolution.setOnSeekBarChangeListener(this)
        binding!!.btnOK.setOnClickListener(OkClickListener(this, 0))
        binding!!.btnCancel.setOnClickListener(ExportCancelClickListener(this, 0))
        // The listener classes set up in FramePickerFragment are reused here with different second
        // arguments.
        binding!!.cbCompress.setOnClickListener(FrameAddClickListener(this, 1))
        binding!!.rbFormatMP4.setOnClickListener(GifAddClickListener(this, 1))
        binding!!.rbFormatGIF.setOnClickListener(PhotoAddClickListener(this, 3))
        // The label is set by hand because setProgress runs before the listener below is attached,
        // so no callback fires for this initial 70.
        binding!!.sbCompress.setProgress(70)
        binding!!.tvQualityValue.setText("70")
        binding!!.sbCompress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Copies every change, whether made by the user or by code, into the label.
                binding!!.tvQualityValue.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Integer arithmetic truncates: a 1080x1920 source at progress 50 gives 540x960, and at 33
        // it gives 356x633, since 1080*33/100 is 356.4.
        outputWidth = sourceWidth * progress / 100
        outputHeight = sourceHeight * progress / 100
        // Shows the result as width and height joined by "x", for example 540x960.
        binding!!.resolutionValue.setText(outputWidth.toString() + "x" + outputHeight)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    // GIF settings are only shown while the GIF format is selected
    fun updateCompressVisibility() {
        // Reads the radio button's state at call time, so it must be called again whenever the
        // format changes.
        if (binding!!.rbFormatGIF.isChecked) {
            binding!!.layoutGifSetting.setVisibility(View.VISIBLE)
        } else {
            binding!!.layoutGifSetting.setVisibility(View.GONE)
        }
    }
}
