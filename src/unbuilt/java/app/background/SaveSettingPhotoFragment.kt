package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.ui.listeners.ExportCancelClickListener
import app.ui.listeners.ExportClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.appupdate.d_2
import com.valmenix.memegenerator.R
import media.MediaType
import viewbinding.RadioRowBinding
import viewmodel.EditorViewModel

/**
 * Export settings sheet for still images. Only the OK and Cancel buttons are wired up here.
 */
class SaveSettingPhotoFragment : BottomSheetDialogFragment() {
    var binding: RadioRowBinding? = null
    lateinit var viewModel: EditorViewModel
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    var scaleX: Int = 0
    var scaleY: Int = 0
    var outputWidth: Int = 0
    var outputHeight: Int = 0
    var lastWidth: Int = 0
    var lastHeight: Int = 0

    init {
        val mediaType = MediaType.MEDIA_INVALID
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_save_setting_photo, container, false)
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

        // These views must still be present in the layout even though not all of them go into the
        // binding, because a missing one throws here.
        val groupImageExport: View? = d_2.m(R.id.groupImageExport, view)
        if (groupImageExport == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.groupImageExport)
            )
        }

        val rbFormatJPEG: View? = d_2.m(R.id.rbFormatJPEG, view)
        if (rbFormatJPEG == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbFormatJPEG)
            )
        }

        val rbFormatPNG: View? = d_2.m(R.id.rbFormatPNG, view)
        if (rbFormatPNG == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbFormatPNG)
            )
        }

        val tvSaveFormat: View? = d_2.m(R.id.tvSaveFormat, view)
        if (tvSaveFormat == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.tvSaveFormat)
            )
        }

        // The root must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        binding = RadioRowBinding(
            root,
            btnCancel as AppCompatTextView?,
            btnOK as AppCompatTextView?,
            rbFormatJPEG as AppCompatRadioButton?
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases view references after the view is destroyed. Later binding!! access throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(
            EditorViewModel::class.java
        )
        // Observed with the view lifecycle, so updates stop when the view and binding go away.
        viewModel.exportParams.observe(
            getViewLifecycleOwner(),
            PhotoExportObserver(0, this)
        )

        binding!!.btnOK.setOnClickListener(ExportClickListener(this, 2))
        binding!!.btnCancel.setOnClickListener(ExportCancelClickListener(this, 1))
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
