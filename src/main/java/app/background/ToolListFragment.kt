/*
 * Editor tool bar: it lists the tools for the current media type and turns a tap into either a
 * frame-manager dialog or a screen change in the shared view model. onStart chooses tool IDs by
 * media type, maps each to an ItemTool with its panel ID, icon and title, and links the scroll bar
 * to the list. The binding made in onCreateView is cleared in onDestroyView.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.dragadapter.ItemHost
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ToolItemDelegate
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.ItemTool
import com.valmenix.memegenerator.widget.HorizontalScrollBarView
import event.EditorEvent
import media.MediaType
import types.ToolId
import viewbinding.ViewGroupBinding

class ToolListFragment : ViewModelFragment() {

    /**
     * Non-null only while the view exists; onStart casts first to the scroll bar and second to the
     * tool list.
     */
    var binding : ViewGroupBinding? = null

    val toolAdapter : ToolItemDelegate = ToolItemDelegate()

    val toolClickListener = object : ItemHost() {
        override fun onItemClick(position: Int) {
            // The cast holds because setItems below only ever supplies ItemTool rows.
            val toolItem  = toolAdapter.getItem(position) as ItemTool
            // TOOL_MANAGE opens FramePickerFragment as a dialog and sends PAUSE; every other tool
            // sets screen to its fragmentId, so tapping crop sets 4.
            when (toolItem.id) {
                ToolId.TOOL_MANAGE -> {
                    val fragmentFrame = FramePickerFragment()
                    fragmentFrame.show(parentFragmentManager , fragmentFrame.fragmentTag)
                    viewModel.editorEvent.value = EditorEvent.PAUSE
                }

                else -> {
                    viewModel.screen.value = toolItem.fragmentId
                }
            }
        }
    }

    override fun onStart() {
        // super.onStart sets viewModel from the activity, so it must run before mediaType is read
        // below.
        super.onStart()

        // The tap handler is attached before the items are set, and both are reset on each start.
        toolAdapter.host = toolClickListener

        (binding!!.second as RecyclerView).adapter = toolAdapter

        // GIF gets all 13 tools; video drops manage, speed and direction, leaving 10; photo also
        // drops trim, leaving 9; any other media type gets an empty bar.
        val list = when(viewModel.mediaType) {
            MediaType.MEDIA_GIF -> arrayListOf(
                ToolId.TOOL_TRIM,
                ToolId.TOOL_MANAGE,
                ToolId.TOOL_MEME_LAYOUT,
                ToolId.TOOL_MEME_BACKGROUND,
                ToolId.TOOL_DECORATION_TEXT,
                ToolId.TOOL_DECORATION_STICKER,
                ToolId.TOOL_DECORATION_DRAW,
                ToolId.TOOL_CROP,
                ToolId.TOOL_SPEED,
                ToolId.TOOL_ROTATE,
                ToolId.TOOL_DIRECTION,
                ToolId.TOOL_COLOUR,
                ToolId.TOOL_FILTER,
            )

            MediaType.MEDIA_VIDEO -> arrayListOf(

                ToolId.TOOL_TRIM,
                ToolId.TOOL_MEME_LAYOUT,
                ToolId.TOOL_MEME_BACKGROUND,
                ToolId.TOOL_DECORATION_TEXT,
                ToolId.TOOL_DECORATION_STICKER,
                ToolId.TOOL_DECORATION_DRAW,
                ToolId.TOOL_CROP,
                ToolId.TOOL_ROTATE,
                ToolId.TOOL_COLOUR,
                ToolId.TOOL_FILTER,

            )
            MediaType.MEDIA_PHOTO -> arrayListOf(
                ToolId.TOOL_MEME_LAYOUT,
                ToolId.TOOL_MEME_BACKGROUND,
                ToolId.TOOL_DECORATION_TEXT,
                ToolId.TOOL_DECORATION_STICKER,
                ToolId.TOOL_DECORATION_DRAW,
                ToolId.TOOL_CROP,
                ToolId.TOOL_ROTATE,
                ToolId.TOOL_COLOUR,
                ToolId.TOOL_FILTER,
            )

            else ->  ArrayList<ToolId>()
        }

        // The when has no else branch, so every ToolId must be mapped here. A new ToolId will not
        // compile until it gets a branch. fragmentId values differ for each tool because they pick
        // the panel.
        toolAdapter.setItems(
            newData = list.map { toolId ->
                when(toolId) {

                    // 1000 never reaches screen: onItemClick opens the dialog for TOOL_MANAGE
                    // instead of reading its fragmentId.
                    ToolId.TOOL_MANAGE ->  ItemTool(id = toolId, fragmentId = 1000, iconId = R.drawable.ic_layers, title = R.string.editor_manage)

                    // Trim is the only tool given a rotation, 90.
                    ToolId.TOOL_TRIM -> ItemTool(id = toolId, fragmentId = 1, iconId =  R.drawable.ic_baseline_expand_24, title = R.string.editor_trim, rotation = 90)

                    ToolId.TOOL_CROP -> ItemTool(id = toolId, fragmentId = 4, iconId = R.drawable.ic_crop, title = R.string.editor_crop)

                    ToolId.TOOL_SPEED -> ItemTool(id = toolId, fragmentId = 2, iconId = R.drawable.ic_speed, title = R.string.editor_speed)

                    ToolId.TOOL_ROTATE -> ItemTool(id = toolId, fragmentId = 3,  iconId = R.drawable.ic_rotate, title = R.string.editor_rotate)

                    ToolId.TOOL_DIRECTION -> ItemTool(id = toolId, fragmentId = 5, iconId = R.drawable.ic_direction, title = R.string.editor_direction)

                    ToolId.TOOL_COLOUR -> ItemTool(id =  toolId, fragmentId = 6, iconId = R.drawable.ic_colours, title = R.string.color)

                    ToolId.TOOL_FILTER -> ItemTool(id =  toolId, fragmentId = 7, iconId = R.drawable.ic_color_filters, title = R.string.editor_effect)

                    ToolId.TOOL_DECORATION_TEXT -> ItemTool(id = toolId ,fragmentId = 8, iconId = R.drawable.ic_text, title = R.string.decoratiom_text)

                    ToolId.TOOL_DECORATION_STICKER -> ItemTool(id = toolId, fragmentId = 9, iconId = R.drawable.ic_sticker, title =  R.string.decoration_sticker)

                    ToolId.TOOL_DECORATION_DRAW -> ItemTool(id = toolId, fragmentId = 10, iconId = R.drawable.ic_drawing, title = R.string.decoration_draw)

                    ToolId.TOOL_MEME_LAYOUT -> ItemTool(id = toolId, fragmentId = 12, iconId = R.drawable.ic_layout, title = R.string.meme_layout)

                    ToolId.TOOL_MEME_BACKGROUND -> ItemTool(id = toolId, fragmentId = 13, iconId = R.drawable.ic_background, title = R.string.setting_background)
                }
            }
        )
        (binding!!.first as HorizontalScrollBarView).setRecyclerView(binding!!.second as RecyclerView)
    }

    /**
     * Builds ViewGroupBinding by hand from the scroll bar and the tool list; the root must be a
     * RelativeLayout, or the cast throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewMain = inflater.inflate(R.layout.fragment_toollist, container, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var missingId = R.id.horizontalScrollBarView
        val first = viewMain.findViewById<HorizontalScrollBarView>(R.id.horizontalScrollBarView)
        if (first != null) {
            missingId = R.id.rvTool
            val second = viewMain.findViewById<RecyclerView>(R.id.rvTool)
            if (second != null) {
                val root = viewMain as RelativeLayout
                binding = ViewGroupBinding(root, first, second)
                return root
            }
        }
        // missingId tracks the lookup that failed: a layout with the scroll bar but no rvTool
        // reports rvTool.
        val resourceName = viewMain.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so the destroyed tree isn't kept; any binding!! after this throws.
        binding = null
    }

}
