/*
 * The drawing controls are inflated once and wired in onStart. The colour button, the fourth
 * option and redo go to listener classes picked by a kind number, while the width group and undo
 * are handled inline. The chosen width and the undo event reach the drawing through the view
 * model.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners.PlaybackControlClickListener
import app.ui.listeners.ToolbarActionClickListener
import app.ui.listeners.PermissionClickListener
import event.EditorEvent
import model.PaintSettings
import viewbinding.DrawControlsBinding

/**
 * The controls of drawing mode (screen 11): the paint colour, four brush widths (one checked,
 * thin to thick), undo and redo.
 */
class EditorFragment : ViewModelFragment() {

    @JvmField
    var binding: DrawControlsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DrawControlsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val binding = binding!!
        binding.colorButton.setOnClickListener(ToolbarActionClickListener(this, 1))
        binding.fourthOption.setOnClickListener(PermissionClickListener(this, 1))
        binding.options.setOnCheckedChangeListener { group, checkedId ->
            val settings = viewModel.paintSettings.value ?: PaintSettings()
            // The width is the checked button's index in the group, so the buttons' order sets the
            // width. For example, the first child gives 0 and the fourth gives 3.
            settings.width = group.indexOfChild(group.findViewById(checkedId))
            viewModel.paintSettings.value = settings
        }
        binding.undoButton.setOnClickListener { viewModel.editorEvent.value = EditorEvent.DRAW_UNDO }
        binding.redoButton.setOnClickListener(PlaybackControlClickListener(this, 2))
    }

    /** Leaves drawing mode for the draw panel, without a layer. */
    fun dismissEditor() {
        viewModel.screen.value = 10
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
