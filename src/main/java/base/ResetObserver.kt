package base

import androidx.lifecycle.Observer
import app.background.PreviewFragment

/**
 * Kind 1: a reset of the preview plays its media again from the start.
 */
class ResetObserver(private val fragment: PreviewFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (kind == 1) fragment.baseView.seekTo(0)
    }
}
