/*
 * Shows rotate and flip actions in a list and applies each tap to the view model's shared rotation
 * value. Rotations step the angle by a quarter turn, and flips toggle a flag and mark their row as
 * selected. After each tap the same value object is written back to editorState, so observers see
 * the change. The list is built in onStart, so the view binding from onCreateView must already
 * exist, and onDestroyView releases it.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dragadapter.ItemHost
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.RotateAdapter
import viewbinding.ListPanelBinding
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemRotate
import types.RotateType as RotateId

class RotateFragment : ViewModelFragment() {
    var binding: ListPanelBinding? = null
    val rotateAdapter = RotateAdapter()

    val rotateClickListener: ItemHost = object : ItemHost() {
        override fun onItemClick(position: Int) {
            // The cast requires the adapter to hold only ItemRotate rows.
            val _rotate = rotateAdapter.getItem(position) as ItemRotate
            val value = viewModel.rotationValue
            when(_rotate.rotateId) {
                RotateId.ROTATE_LEFT -> {
                    // Adding 270 is a quarter turn left kept within 0 to 359: 0 becomes 270, and
                    // 90 becomes 0.
                    value.rotation = (value.rotation + 270) % 360
                }
                RotateId.ROTATE_RIGHT -> {
                    // A quarter turn right: 270 becomes 0, and 90 becomes 180.
                    value.rotation = (value.rotation + 90) % 360
                }
                RotateId.FLIP_X -> {
                    value.flipX = !value.flipX
                    _rotate.isSelected = value.flipX
                    // The whole list is rebound so the toggled row shows its new selection; rotate
                    // rows never change selection.
                    rotateAdapter.notifyDataSetChanged()
                }
                RotateId.FLIP_Y -> {
                    value.flipY = !value.flipY
                    _rotate.isSelected = value.flipY
                    rotateAdapter.notifyDataSetChanged()
                }
            }
            // The mutated object is reassigned to editorState. LiveData setValue dispatches to
            // active observers even when the reference is unchanged.
            viewModel.editorState.value = value
        }
    }

    override fun onStart() {
        super.onStart()
        // The list is rebuilt and rebound on each onStart, each flip selected as the view model
        // holds it.
        val rotates = listOf(
            ItemRotate(RotateId.ROTATE_LEFT),
            ItemRotate(RotateId.ROTATE_RIGHT),
            ItemRotate(RotateId.FLIP_X).apply { isSelected = viewModel.rotationValue.flipX },
            ItemRotate(RotateId.FLIP_Y).apply { isSelected = viewModel.rotationValue.flipY })
        rotateAdapter.apply { host = rotateClickListener }
        rotateAdapter.setItems(rotates)
        // binding is non-null here only because onCreateView runs before onStart; calling this
        // without a view throws.
        binding!!.recyclerView.adapter = rotateAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_rotate, container, false)
        val rotateRecyclerView = view.findViewById<RecyclerView>(R.id.rotateRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rotateRecyclerView))
        // The inflated root must be a LinearLayout, or the cast throws ClassCastException.
        val root = view as LinearLayout
        binding = ListPanelBinding(root, rotateRecyclerView)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held. The adapter stays with the fragment, detached
        // from the destroyed list.
        binding!!.recyclerView.adapter = null
        binding = null
    }
}
