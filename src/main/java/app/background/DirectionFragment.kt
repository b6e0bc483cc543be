/*
 * Every DirectionType is listed, and the choice maps onto two flags of the view model's gifSource
 * frame set: DIRECTION_REVERSE sets reverse, DIRECTION_BOOMERANG sets boomerang, and
 * DIRECTION_LOOP sets neither. onStart derives the checked item from those flags. A click sets the
 * flags and mirrors them into timeLiveVideo and mediaScroll.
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
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemDirection
import types.DirectionType
import viewbinding.ListPanelBinding

/**
 * The direction panel of a GIF meme: it plays in a loop, backwards, or there and back.
 */
class DirectionFragment : ViewModelFragment() {
    var binding: ListPanelBinding? = null
    val directionAdapter = RotateAdapter()

    val directionClickListener: ItemHost = object : ItemHost() {
        override fun onItemClick(position: Int) {
            val direction = directionAdapter.getItem(position) as ItemDirection
            // Without a frame set the click does nothing, and the selection does not move either.
            val frames = viewModel.gifSource.value ?: return
            directionAdapter.items.forEach { (it as ItemDirection).isSelected = it === direction }
            directionAdapter.notifyDataSetChanged()
            // Both flags are set from the one choice, so after a click they are never true
            // together, and picking loop clears both.
            frames.reverse = direction.rotateId == DirectionType.DIRECTION_REVERSE
            frames.boomerang = direction.rotateId == DirectionType.DIRECTION_BOOMERANG
            // The flags are also pushed as LiveData booleans so that observers react:
            // timeLiveVideo carries reverse and mediaScroll carries boomerang.
            viewModel.timeLiveVideo.value = frames.reverse
            viewModel.mediaScroll.value = frames.boomerang
        }
    }

    override fun onStart() {
        super.onStart()
        val frames = viewModel.gifSource.value
        directionAdapter.host = directionClickListener
        directionAdapter.setItems(DirectionType.values().map { type ->
            ItemDirection(type).apply {
                isSelected = when (type) {
                    // Loop is checked when neither flag is true. This includes having no frame set
                    // yet, so with no frames, loop shows as chosen.
                    DirectionType.DIRECTION_LOOP -> frames?.reverse != true && frames?.boomerang != true
                    DirectionType.DIRECTION_REVERSE -> frames?.reverse == true
                    DirectionType.DIRECTION_BOOMERANG -> frames?.boomerang == true
                }
            }
        })
        binding!!.recyclerView.adapter = directionAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_rotate, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rotateRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rotateRecyclerView))
        val root = view as LinearLayout
        binding = ListPanelBinding(root, recyclerView)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
