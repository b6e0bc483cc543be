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
import com.google.android.material.datepicker.r_2
import com.google.android.play.core.appupdate.d_2
import com.valmenix.memegenerator.R
import media.MediaType
import viewbinding.SaveSettingBinding
import viewmodel.EditorViewModel

/**
 * Export settings sheet for animated output. The fragment itself listens to the resolution seek
 * bar, and the quality seek bar gets its own listener in onViewCreated.
 */
class SaveSettingFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {
    var binding: SaveSettingBinding? = null
    lateinit var viewModel: EditorViewModel
    var sourceWidth = 0
    var sourceHeight: Int = 0
    var resolutionScale: Int = 0
    var qualityScale: Int = 0
    var outputWidth: Int = 0
    var outputHeight: Int = 0
    var lastWidth: Int = 0
    var lastHeight: Int = 0
    var mediaType: MediaType = MediaType.MEDIA_INVALID


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_save_setting, container, false)
        // Every required view is looked up here, and a missing one throws at once with its
        // resource name. Without this, the failure would only show later as a null inside the
        // binding.
        val btnCancel: View? = d_2.m(R.id.btnCancel, view)
        if (btnCancel == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.btnCancel)
            )
        }

        val btnOK: View? = d_2.m(R.id.btnOK, view)
        if (btnOK == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.btnOK)
            )
        }

        val cbCompress: View? = d_2.m(R.id.cb_compress, view)
        if (cbCompress == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.cb_compress)
            )
        }

        val groupGIFExport: View? = d_2.m(R.id.groupGIFExport, view)
        if (groupGIFExport == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.groupGIFExport)
            )
        }

        val layoutCompress: View? = d_2.m(R.id.layout_compress, view)
        if (layoutCompress == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.layout_compress)
            )
        }

        val layoutGifSetting: View? = d_2.m(R.id.layout_gif_setting, view)
        if (layoutGifSetting == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.layout_gif_setting)
            )
        }

        val rbFormatGIF: View? = d_2.m(R.id.rbFormatGIF, view)
        if (rbFormatGIF == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbFormatGIF)
            )
        }

        val rbFormatMP4: View? = d_2.m(R.id.rbFormatMP4, view)
        if (rbFormatMP4 == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbFormatMP4)
            )
        }

        val rbQualityHigh: View? = d_2.m(R.id.rbQualityHigh, view)
        if (rbQualityHigh == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbQualityHigh)
            )
        }

        val rbQualityLow: View? = d_2.m(R.id.rbQualityLow, view)
        if (rbQualityLow == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbQualityLow)
            )
        }

        val rbQualityMedium: View? = d_2.m(R.id.rbQualityMedium, view)
        if (rbQualityMedium == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbQualityMedium)
            )
        }

        val resolutionValue: View? = d_2.m(R.id.resolutionValue, view)
        if (resolutionValue == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.resolutionValue)
            )
        }

        val rgQuality: View? = d_2.m(R.id.rgQuality, view)
        if (rgQuality == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rgQuality)
            )
        }

        val sbCompress: View? = d_2.m(R.id.sb_compress, view)
        if (sbCompress == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.sb_compress)
            )
        }

        val sbResolution: View? = d_2.m(R.id.sbResolution, view)
        if (sbResolution == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.sbResolution)
            )
        }

        val tvQualityValue: View? = d_2.m(R.id.tv_quality_value, view)
        if (tvQualityValue == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.tv_quality_value)
            )
        }

        val tvSaveFormat: View? = d_2.m(R.id.tvSaveFormat, view)
        if (tvSaveFormat == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.tvSaveFormat)
            )
        }

        // The layout's root must be a LinearLayout, or this cast throws. Views checked above but
        // not passed in must still exist in the layout.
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
        // Releases the views once the sheet's view is gone. Any binding!! access after this point
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(
            EditorViewModel::class.java
        )
        // Tied to the view lifecycle, so the observer stops at onDestroyView and never touches a
        // nulled binding.
        viewModel.exportParams.observe(getViewLifecycleOwner(), ExportParamObserver(0, this))

        binding!!.sbResolution.setOnSeekBarChangeListener(this)
        binding!!.btnOK.setOnClickListener(OkClickListener(this, 0))
        binding!!.btnCancel.setOnClickListener(CancelClickListener(this, 0))
        binding!!.cbCompress.setOnClickListener(FrameAddClickListener(this, 1))
        binding!!.rbFormatMP4.setOnClickListener(GifAddClickListener(this, 1))
        binding!!.rbFormatGIF.setOnClickListener(r_2(this, 3))
        // The listener is attached only after this call, so setting the progress does not update
        // the label. The label is therefore set to the same 70 by hand on the next line, and the
        // two values must be kept in step.
        binding!!.sbCompress.setProgress(70)
        binding!!.tvQualityValue.setText("70")
        binding!!.sbCompress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding!!.tvQualityValue.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Multiplies before dividing, so integer truncation happens once. For example, 1920x1080
        // at progress 50 gives 960x540, and at progress 33 gives 633x356. A zero source size
        // always yields 0x0.
        outputWidth = sourceWidth * progress / 100
        outputHeight = sourceHeight * progress / 100
        // Shows the derived size as "WIDTHxHEIGHT". It updates on every progress change, including
        // ones made in code.
        binding!!.resolutionValue.setText(outputWidth.toString() + "x" + outputHeight)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    // GIF settings are only shown while the GIF format is selected
    fun updateCompressVisibility() {
        // GONE rather than INVISIBLE, so the hidden GIF block takes no space in the sheet.
        if (binding!!.rbFormatGIF.isChecked) {
            binding!!.layoutGifSetting.setVisibility(View.VISIBLE)
        } else {
            binding!!.layoutGifSetting.setVisibility(View.GONE)
        }
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
