/*
 * Lists the saved studio items in a vertical list and opens the media viewer for a tapped one.
 * Each resume reads every item from StudioRepository on the IO dispatcher and sets the result on
 * loaded, which StudioObserver watches. The adapter itself is fed only from mediaList, so items
 * reach the screen only when something sets that list.
 */
package com.valmenix.memegenerator.ui.studio

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background.StudioObserver
import app.ui.adapter.StudioAdapter
import app.ui.listeners.ActionClickListener
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.studio.StudioItem
import com.valmenix.memegenerator.model.studio.StudioRepository
import com.valmenix.memegenerator.ui.mediaviewer.ActivityMediaViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewbinding.RecyclerListBinding

/**
 * The studio: what the user has saved, newest first, from the studio database.
 */
class ActivityStudio : AppCompatActivity() {

    lateinit var binding: RecyclerListBinding

    /** The items shown, once loaded. */
    @JvmField
    val mediaList = MutableLiveData<List<StudioItem>>()

    private val loaded = MutableLiveData<List<StudioItem>>()
    private val adapter = StudioAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_studio, null) as LinearLayout
        // The binding is built by hand from the inflated root, so activity_studio must hold the
        // icon, emptyView, progressView and list ids.
        binding = RecyclerListBinding(root, root.findViewById<AppCompatImageView>(R.id.icon),
            root.findViewById<RelativeLayout>(R.id.emptyView), root.findViewById<ProgressBar>(R.id.progressView),
            root.findViewById<RecyclerView>(R.id.list))
        setContentView(root)
        binding.icon.setOnClickListener(ActionClickListener(this, 2))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        adapter.host = object : ItemHost() {
            override fun onItemClick(pos: Int) {
                // A position that yields no StudioItem makes the tap do nothing instead of failing
                // the cast.
                val item = adapter.getItem(pos) as? StudioItem ?: return
                // The item's stored uri string is parsed into the viewer's data; this opens the
                // plain viewer, not ActivityMediaViewerEx.
                startActivity(Intent(this@ActivityStudio, ActivityMediaViewer::class.java).setData(Uri.parse(item.uri)))
            }
        }
        mediaList.observe(this) { adapter.setItems(it) }
        loaded.observe(this, StudioObserver(this, 2))
    }

    /** The list is read again on each return, since the viewer may have deleted an item. */
    override fun onResume() {
        super.onResume()
        // lifecycleScope cancels a load still running when the activity is destroyed, so it never
        // writes loaded afterwards.
        lifecycleScope.launch {
            // Only the repository call runs on IO; the assignment runs back on the main thread,
            // which setting MutableLiveData.value requires.
            loaded.value = withContext(Dispatchers.IO) { StudioRepository.getAllStudioItem() }
        }
    }
}
