/*
 * Shows a bottom sheet for photo export that offers JPEG or PNG. onCreateView checks the required
 * views and builds a RadioRowBinding. onViewCreated takes the activity-scoped EditorViewModel,
 * observes rawParams with PhotoExportObserver, and attaches the OK and cancel listeners.
 * hideKeyboard hides the soft keyboard for this fragment's view and then dismisses the sheet.
 */
package app.background

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.ui.listeners.ExportCancelClickListener
import app.ui.listeners.ExportClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmenix.memegenerator.R
import media.MediaType
import viewbinding.RadioRowBinding
import viewmodel.EditorViewModel

class SaveSettingPhotoFragment : BottomSheetDialogFragment() {
    @JvmField
    var binding: RadioRowBinding? = null
    lateinit var viewModel: EditorViewModel
    /**
     * The size and trim fields are exposed as plain fields; this class neither sets nor reads
     * them.
     */
    @JvmField
    var imageWidth: Int = 0
    @JvmField
    var imageHeight: Int = 0
    @JvmField
    var originalWidth: Int = 0
    @JvmField
    var originalHeight: Int = 0
    @JvmField
    var outputWidth: Int = 0
    @JvmField
    var outputHeight: Int = 0
    @JvmField
    var trimLeft: Int = 0
    @JvmField
    var trimRight: Int = 0

    init {
        val mediaType = MediaType.MEDIA_INVALID
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_save_setting_photo, container, false)
        // Each required child is looked up, and a missing one fails at once with its resource
        // name, before the binding is built.
        val btnCancel: View? = view.findViewById(R.id.btnCancel)
        if (btnCancel == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.btnCancel)
            )
        }

        val btnOK: View? = view.findViewById(R.id.btnOK)
        if (btnOK == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.btnOK)
            )
        }

        val groupImageExport: View? = view.findViewById(R.id.groupImageExport)
        if (groupImageExport == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.groupImageExport)
            )
        }

        val rbFormatJPEG: View? = view.findViewById(R.id.rbFormatJPEG)
        if (rbFormatJPEG == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbFormatJPEG)
            )
        }

        val rbFormatPNG: View? = view.findViewById(R.id.rbFormatPNG)
        if (rbFormatPNG == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rbFormatPNG)
            )
        }

        val tvSaveFormat: View? = view.findViewById(R.id.tvSaveFormat)
        if (tvSaveFormat == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.tvSaveFormat)
            )
        }

        // The layout root must be a LinearLayout, or this cast throws.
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
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(
            EditorViewModel::class.java
        )
        // Tied to the view lifecycle, so the observer stops receiving rawParams once the view is
        // destroyed.
        viewModel.rawParams.observe(
            getViewLifecycleOwner(),
            PhotoExportObserver(0, this)
        )

        // The cancel listener class is shared with SaveSettingFragment, which passes 0 where this
        // passes 1.
        binding!!.btnOK.setOnClickListener(ExportClickListener(this, 2))
        binding!!.btnCancel.setOnClickListener(ExportCancelClickListener(this, 1))
    }

    /** Hides the soft keyboard and, with it, the sheet. */
    fun hideKeyboard() {
        // Skipped when the view is already gone, but dismiss still runs; flag 0 asks for no
        // special hide behaviour.
        view?.let {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
        dismiss()
    }
}
