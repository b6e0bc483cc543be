/*
 * A dialog fragment that cannot be cancelled by back or outside touch. It shows either a
 * determinate bar with a percent label or a second indicator, and forwards taps on the binding's
 * title view to a CancelListener. setLoading and setProgress can be called at any time. Before
 * onCreateView, binding is null, so they only update the stored flag and leave the views
 * untouched. onViewCreated then replays a false loading flag onto the new views. The dialog does
 * not dismiss itself, so the listener or the caller must close it.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.valmenix.memegenerator.R
import java.util.concurrent.atomic.AtomicBoolean
import viewbinding.ProgressItemBinding
import androidx.fragment.app.DialogFragment

class ProgressDialog : DialogFragment() {

    companion object {
        const val NO_MESSAGE: Int = 0
    }

    /**
     * Null until onCreateView runs, so every view access uses safe calls.
     */
    private var binding: ProgressItemBinding? = null
    /**
     * Kept so that a state chosen before the views exist can be applied in onViewCreated.
     */
    private var loading: Boolean = true
    private val cancelled: AtomicBoolean = AtomicBoolean(false)
    var listener: CancelListener? = null

    /**
     * False hides the first bar, title and subtitle and shows the second bar. True shows the first
     * bar and hides the second, but leaves title and subtitle as they are.
     */
    fun setLoading(value: Boolean){
        loading = value
        if(loading){
            binding?.progressFirst?.visibility = View.VISIBLE
            binding?.progressSecond?.visibility = View.GONE
        } else {
            binding?.progressFirst?.visibility = View.GONE
            binding?.subtitle?.visibility = View.GONE
            binding?.title?.visibility = View.GONE
            binding?.progressSecond?.visibility = View.VISIBLE
        }
    }

    /**
     * For example, 42 sets the first bar to 42 and the subtitle to "42%".
     */
    fun setProgress(value: Int){
        binding?.progressFirst?.progress = value
        binding?.subtitle?.text = "$value%"
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_progress, null, false)
        val btnCancel = view.findViewById<AppCompatTextView>(R.id.btn_cancel)
            ?: throw missingView(view, R.id.btn_cancel)
        val progress = view.findViewById<ProgressBar>(R.id.progress_bar)
            ?: throw missingView(view, R.id.progress_bar)
        val progressLoading = view.findViewById<ProgressBar>(R.id.progress_bar_loading)
            ?: throw missingView(view, R.id.progress_bar_loading)
        val tvMessage = view.findViewById<AppCompatTextView>(R.id.tv_message)
            ?: throw missingView(view, R.id.tv_message)
        val tvProgress = view.findViewById<AppCompatTextView>(R.id.tv_progress)
            ?: throw missingView(view, R.id.tv_progress)
        binding = ProgressItemBinding(view as RelativeLayout, btnCancel, progress, progressLoading,
                tvMessage, tvProgress)
        return view
    }

    /**
     * Only false is replayed, because a true flag matches the state a freshly inflated layout is
     * in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if(!loading){
            setLoading(loading)
        }
        // The tap only notifies the listener and does not dismiss the dialog.
        binding?.title?.setOnClickListener {
            listener?.onCancel()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both flags are set on the Dialog object, so back presses and outside touches do not
        // close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    interface CancelListener{
        fun onCancel()
    }
}
