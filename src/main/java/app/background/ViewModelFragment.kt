package app.background

import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import viewmodel.EditorViewModel

/**
 * Fragments that read editor state from the view model.
 */
abstract class ViewModelFragment : BaseFragment() {

    lateinit var viewModel : EditorViewModel

    override fun setUpPreview() {
        // Panels that set up as soon as their view exists read the view model from then on.
        viewModel = ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Scoping to the activity gives every fragment of that activity the same EditorViewModel
        // instance. Subclasses must call super.onStart before using viewModel, because lateinit
        // throws until it is set.
        viewModel = ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    }

}
