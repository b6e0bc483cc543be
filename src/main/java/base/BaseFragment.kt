package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A fragment that sets up its content once its view exists, in setUpPreview.
 */
abstract class BaseFragment : Fragment() {

    open fun setUpPreview() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpPreview()
    }
}
