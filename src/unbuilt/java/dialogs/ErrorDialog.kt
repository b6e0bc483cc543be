/*
 * A fragment that inflates the error layout, requires an OK button and a message view, and puts
 * the root and both views into a holder. It shows messageResId if one is set, and closes when OK
 * is tapped. messageResId must be set before the view is created.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.internal.ads.v80
import com.valmenix.memegenerator.R
import xc.BaseFragment

class ErrorDialog : BaseFragment() {

    companion object {
        const val NO_MESSAGE: Int = 0
    }

    private lateinit var binding: v80
    var messageResId: Int = NO_MESSAGE

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_error, null, false)
        val btnOk = view.findViewById<AppCompatTextView>(R.id.btn_ok)
            ?: throw missingView(view, R.id.btn_ok)
        val tvMessage = view.findViewById<AppCompatTextView>(R.id.tv_message)
            ?: throw missingView(view, R.id.tv_message)
        // The holder is built empty and its fields are filled one by one.
        val holder = v80()
        holder.c = view as LinearLayout
        holder.d = btnOk
        holder.e = tvMessage
        binding = holder
        // OK calls dismiss() and does nothing else.
        btnOk.setOnClickListener { dismiss() }
        if(messageResId != NO_MESSAGE){
            (binding.e as AppCompatTextView).setText(messageResId)
        }
        // The value returned is the same root inflated above, read back from the holder.
        return binding.c as LinearLayout
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
