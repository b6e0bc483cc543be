/*
 * Checks the studio screen as it is reached from the home screen's first tool, under the
 * StudioDatabaseReset rule. openFromHome clicks the first entry of toolList and asserts that the
 * started intent targets ActivityStudio. It then builds that activity with the intent and waits
 * until mediaList holds a value, so tests only inspect views after loading finishes. One test
 * checks the order and labels of two saved items, the other the empty state.
 */
package com.valmenix.memegenerator.ui.studio

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.studio.StudioItem
import com.valmenix.memegenerator.model.studio.StudioRepository
import com.valmenix.memegenerator.testing.StudioDatabaseReset
import com.valmenix.memegenerator.testing.TestMediaStore
import com.valmenix.memegenerator.ui.home.ActivityHome
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ActivityStudioTest {
    @get:Rule
    val studio = StudioDatabaseReset()

    private fun openFromHome(): ActivityStudio {
        val home = Robolectric.buildActivity(ActivityHome::class.java).setup().visible().get()
        // The list has children only after setup().visible() lays it out, and the studio must be
        // the first tool.
        home.findViewById<RecyclerView>(R.id.toolList).getChildAt(0).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ActivityStudio::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ActivityStudio::class.java, intent).setup().visible().get()
        // Loading is asynchronous, and until mediaList has a value the adapter and the progress
        // and empty views are not final.
        TestMediaStore.waitFor { activity.mediaList.value != null }
        return activity
    }

    @Test
    fun theStudioListsWhatWasSavedNewestFirst() {
        // Both inserts run on a separate thread, and join() waits for them before the screen
        // opens, so the list sees both rows.
        thread {
            StudioRepository.insert(StudioItem(1, "older.png", "DCIM/", 0, "content://media/1", 1000))
            // This item is inserted second but has the larger last value (2000 against 1000), and
            // it is expected at the top.
            StudioRepository.insert(StudioItem(0, "newer.mp4", "DCIM/", 5, "content://media/2", 2000))
        }.join()
        val activity = openFromHome()
        val list = activity.binding.list
        // Without a measure and a layout, the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 320, 480)
        val rows = (0 until 2).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            // Each row reads as its file name, then a space, then its media type label.
            row.findViewById<TextView>(R.id.fileName).text.toString() + " " + row.findViewById<TextView>(R.id.mediaType).text
        }
        assertEquals(listOf("newer.mp4 Video", "older.png Photo"), rows)
        assertEquals(View.GONE, activity.binding.progressView.visibility)
        assertEquals(View.GONE, activity.binding.emptyView.visibility)
    }

    @Test
    fun anEmptyStudioShowsItsEmptyView() {
        // Nothing is inserted here, so the loaded list is empty.
        val activity = openFromHome()
        assertEquals(View.VISIBLE, activity.binding.emptyView.visibility)
        assertEquals(View.GONE, activity.binding.progressView.visibility)
    }
}
