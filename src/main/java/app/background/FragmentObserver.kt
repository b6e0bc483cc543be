/*
 * Feeds LiveData values into one of two fragments. For the sticker sheet it builds one tab per
 * sticker group, with the group's first asset as the icon and the group's list as the tab tag,
 * then shows the initial tab's items. For the frame range screen it reacts only to FRAME_APPEND:
 * it copies the clip's start and end into the trim range, refreshes frames and the range slider,
 * then posts FRAME_UPDATE. Both branches write directly into the owning fragment's binding,
 * adapter and view model, so they must run only while that fragment's view exists.
 */
package app.background

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemAssert
import event.EditorEvent

/**
 * One observer class serves two screens. The kind value picks the casts: 0 expects a
 * StickerSheetFragment and a sticker map, and anything else expects a VideoRangeFragment and an
 * EditorEvent. A mismatched pair throws ClassCastException.
 */
class FragmentObserver(useCase: Int, fragment: Fragment): Observer<Any> {
    val kind = useCase
    val owner = fragment
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any) {
        // 0: sticker resource map for the tab list, otherwise editor events of the frame range screen
        when (kind) {
            0 -> {
                val self = owner as StickerSheetFragment
                val map = it as Map<String, List<ItemAssert>>
                self.resourceMap = map
                // Each map entry becomes one tab in map iteration order. The tab tag carries the
                // group's list, which onTabSelected in StickerSheetFragment casts back to fill the
                // adapter.
                for (entry in map.entries) {
                    val _items = entry.value as List<ItemAssert>
                    val tabView = self.layoutInflater.inflate(R.layout.item_tab_no_filter, null, false)
                    val ivIcon = tabView.findViewById<android.view.View>(R.id.ivIcon) as AppCompatImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + tabView.resources.getResourceName(R.id.ivIcon))
                    val tabRoot = tabView as LinearLayout
                    // The icon is the group's first item, so an empty group list throws
                    // IndexOutOfBoundsException here.
                    Glide.with(self.requireActivity()).asDrawable().load(_items[0].getUri())
                        .into(ivIcon)
                    val tab = self.binding.tabLayout.newTab()
                    tab.setCustomView(tabRoot)
                    tab.setTag(_items)
                    self.binding.tabLayout.addTab(tab)
                }
                // The listener is attached only after every tab is added, and the first list comes
                // from the lookup below. If initialTab is past the last tab, getTabAt returns null
                // and the adapter keeps its old items.
                self.binding.tabLayout.addOnTabSelectedListener(self)
                self.binding.tabLayout.getTabAt(StickerSheetFragment.initialTab)?.run {
                    val _items = this.tag as List<ItemAssert>
                    self.adapter.setItems(_items)
                }
            }

            else -> {
                val self = owner as VideoRangeFragment
                val event = it as EditorEvent
                when(event) {
                    // Every other event falls into the empty branch, including the FRAME_UPDATE
                    // this branch posts. A FRAME_UPDATE seen by this observer therefore starts
                    // nothing further.
                    EditorEvent.FRAME_APPEND -> {
                        // When videoInfo is null nothing is updated and no FRAME_UPDATE is posted.
                        self.videoInfo?.let {
                            self.viewModel.setTrimRange(it.startIndex, it.endIndex)
                            self.updateFrames(it)
                            // Passes one less than the frame count; for example, 30 frames gives
                            // 29.
                            self.binding!!.rangeSlider.setTickCount(it.frameCount - 1)
                            self.binding!!.rangeSlider.setRange(it.startIndex, it.endIndex, true)
                            self.binding!!.rangeSlider.invalidate()
                            self.viewModel.editorEvent.value = EditorEvent.FRAME_UPDATE
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
