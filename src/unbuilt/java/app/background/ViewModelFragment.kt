package app.background

import androidx.lifecycle.ViewModelProvider
import base.ScreenFragment
import viewmodel.EditorViewModel

/**
 * Fragments that read editor state from the view model.
 */
abstract class ViewModelFragment : ScreenFragment() {

    lateinit var viewModel : EditorViewModel

    override fun onStart() {
        // Scoping to the activity gives every fragment of that activity the same EditorViewModel
        // instance. Subclasses must call super.onStart before using viewModel, because lateinit
        // throws until it is set.
        viewModel = ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    }

}
