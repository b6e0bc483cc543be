package app.background

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ItemAssert

/**
 * The kind value picks the casts: 0 expects a StickerListFragment2 and a sticker map. A mismatched
 * pair throws ClassCastException.
 */
class FragmentObserver(useCase: Int, fragment: Fragment): Observer<Any> {
    val kind = useCase
    val owner = fragment
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any) {
        // 0: sticker resource map for the tab list
        when (kind) {
            0 -> {
                val self = owner as StickerListFragment2
                val map = it as Map<String, List<ItemAssert>>
                self.resourceMap = map
                for (entry in map.entries) {
                    val _items = entry.value as List<ItemAssert>
                    val tabView = self.layoutInflater.inflate(R.layout.item_tab_no_filter, null, false)
                    val ivIcon = tabView.findViewById<android.view.View>(R.id.ivIcon) as AppCompatImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + tabView.resources.getResourceName(R.id.ivIcon))
                    val tabRoot = tabView as LinearLayout
                    // The first item of each group becomes the tab icon, so an empty group list
                    // throws IndexOutOfBoundsException.
                    Glide.with(self.requireActivity()).asDrawable().load(_items[0].getUri())
                        .into(ivIcon)
                    val tab = (self.binding.tabLayout as TabLayout).newTab()
                    tab.setCustomView(tabRoot)
                    // The tag carries the group's items so onTabSelected can read them back.
                    tab.setTag(_items)
                    (self.binding.tabLayout as TabLayout).addTab(tab)
                }
                (self.binding.tabLayout as TabLayout).addOnTabSelectedListener(self)
                (self.binding.tabLayout as TabLayout).getTabAt(StickerListFragment2.initialTab)?.run {
                    val _items = this.tag as List<ItemAssert>
                    self.adapter.setItems(_items)
                }
            }
        }
    }
}
