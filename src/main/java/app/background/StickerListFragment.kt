/*
 * Base for the decoration panels: it inflates an add button and two lists, shows the view model's
 * stickers in the first list, and has each subclass state through acceptsSticker which layers it
 * handles. The binding lives from onCreateView to onDestroyView. onStart wires the adapter and the
 * sticker observer, and onStop removes that observer. A secondary click on a row makes that layer
 * the view model's selected sticker.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.StickerAdapter
import com.valmenix.memegenerator.R
import layer.Layer
import screen.EditorScreen
import viewbinding.RecyclerPairBinding

abstract class StickerListFragment : ViewModelFragment(), EditorScreen {

    /**
     * Non-null only between onCreateView and onDestroyView; onStart here and in subclasses
     * dereferences it with !!.
     */
    var binding : RecyclerPairBinding? = null

    abstract fun acceptsSticker(sticker : Layer): Boolean

    @JvmField
    val stickerAdapter : StickerAdapter = StickerAdapter()

    val stickerSelectListener = object : ItemHost() {
        override fun onItemClick(position: Int) {
            val currentSticker = stickerAdapter.getItem(position) as Layer
        }

        override fun onItemSecondaryClick(position: Int) {
            val currentSticker = stickerAdapter.getItem(position) as Layer
            // The layer at this row becomes selectedSticker for anything observing it.
            viewModel.selectedSticker.value = currentSticker
        }

    }

    override fun onStart() {
        super.onStart()

        stickerAdapter.host = stickerSelectListener

        binding!!.listFirst.adapter = stickerAdapter

        // The observer is tied to the view's lifecycle and removed at each stop, so it is held
        // once and stops when the view is destroyed, even though the fragment lives on.
        viewModel.stickers.observe(
            viewLifecycleOwner,
            ListFilterObserver(this@StickerListFragment, 0)
        )
    }

    override fun onStop() {
        super.onStop()
        viewModel.stickers.removeObservers(viewLifecycleOwner)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewMain = inflater.inflate(R.layout.fragment_decoration, container, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var missingId = R.id.btnAddDecoration
        val image = viewMain.findViewById<View>(R.id.btnAddDecoration) as AppCompatImageView?
        if (image != null) {
            missingId = R.id.layoutAdd
            if ((viewMain.findViewById<View>(R.id.layoutAdd) as RelativeLayout?) != null) {
                missingId = R.id.rvDecoration
                val listFirst = viewMain.findViewById<View>(R.id.rvDecoration) as RecyclerView?
                if (listFirst != null) {
                    missingId = R.id.rvDecorationType
                    val listSecond = viewMain.findViewById<View>(R.id.rvDecorationType) as RecyclerView?
                    if (listSecond != null) {
                        // The layout's root must be a RelativeLayout, or this cast throws.
                        val root = viewMain as RelativeLayout
                        binding = RecyclerPairBinding(root, image, listFirst, listSecond)
                        return root
                    }
                }
            }
        }
        // missingId names the lookup that failed: with no rvDecoration in the layout, the message
        // reports that ID.
        val resourceName = viewMain.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so the destroyed view tree isn't kept; any binding!! after this
        // throws.
        binding = null
    }
}
