/*
 * Opens the home screen and checks its two lists: the feature list's tiles in order, read from
 * each child's text view, and a tool list with one entry. The children are read after setup and
 * visible, when the lists have laid out their rows.
 */
package com.valmenix.memegenerator.ui.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmenix.memegenerator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityHomeTest {

    @Test
    fun homeShowsAFeatureTileForEachKindOfMemeAndTheStudioTool() {
        val home = Robolectric.buildActivity(ActivityHome::class.java).setup().visible().get()
        val features = home.findViewById<RecyclerView>(R.id.featureList)
        val texts = (0 until features.childCount).map {
            features.getChildAt(it).findViewById<TextView>(R.id.text).text.toString()
        }
        assertEquals(listOf("Photo meme", "Video meme", "GIF meme"), texts)
        assertEquals(1, home.findViewById<RecyclerView>(R.id.toolList).childCount)
    }
}
