/*
 * A dialog fragment that inflates the confirm layout, requires four views from it and keeps them
 * in a CheckItemBinding, shows an optional message, and reports a confirm tap to a listener. Set
 * messageResId and listener before the view is created, because messageResId is read only in
 * onCreateView. The OK button calls the listener but does not dismiss the dialog; tapping the
 * binding's title view dismisses it.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import com.valmenix.memegenerator.R
import viewbinding.CheckItemBinding
import androidx.fragment.app.DialogFragment

class ConfirmDialog : DialogFragment() {

    companion object {
        /**
         * Sentinel meaning "no message"; it is compared before calling setText, which would fail
         * on resource ID 0.
         */
        const val NO_MESSAGE: Int = 0
    }

    private lateinit var binding: CheckItemBinding
    var messageResId: Int = NO_MESSAGE
    var listener: ConfirmListener? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The layout is inflated with no parent, and the dialog hosts the returned view.
        val view = inflater.inflate(R.layout.dialog_confirm, null, false)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without these IDs fails here rather than later.
        val btnCancel = view.findViewById<AppCompatTextView>(R.id.btn_cancel)
            ?: throw missingView(view, R.id.btn_cancel)
        val btnOk = view.findViewById<AppCompatTextView>(R.id.btn_ok)
            ?: throw missingView(view, R.id.btn_ok)
        val cbDeleteAll = view.findViewById<AppCompatCheckBox>(R.id.cb_delete_all)
            ?: throw missingView(view, R.id.cb_delete_all)
        val tvMessage = view.findViewById<AppCompatTextView>(R.id.tv_message)
            ?: throw missingView(view, R.id.tv_message)
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        binding = CheckItemBinding(view as LinearLayout, btnCancel, btnOk, cbDeleteAll, tvMessage)
        btnOk.setOnClickListener { listener?.onConfirm() }
        binding.title.setOnClickListener { dismiss() }
        if(messageResId != NO_MESSAGE){
            binding.subtitle.setText(messageResId)
        }
        return binding.root
    }

    /**
     * getResourceName gives the full "package:type/entry" name, which makes the error message
     * readable.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    interface ConfirmListener{
        fun onConfirm()
    }
}
