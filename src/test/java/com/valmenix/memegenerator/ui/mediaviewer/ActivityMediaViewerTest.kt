/*
 * Covers the media viewer under Robolectric, opened from the screens that lead to it. pickGif puts
 * a GIF into the test media store, picks it in ActivityGallery and builds ActivityMediaViewerEx
 * from the intent the gallery started. The tests then read the detail sheet and follow Next to the
 * editor, or expect a bad file to close the viewer with a toast. The last test opens a saved photo
 * from ActivityStudio in ActivityMediaViewer and deletes it, checking that both the store row and
 * the studio row go. Studio reads and writes run on a separate thread that is joined at once.
 */
package com.valmenix.memegenerator.ui.mediaviewer

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.editor.MediaDetailSheet
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.studio.StudioItem
import com.valmenix.memegenerator.model.studio.StudioRepository
import com.valmenix.memegenerator.testing.EditorPanels.click
import com.valmenix.memegenerator.testing.StudioDatabaseReset
import com.valmenix.memegenerator.testing.TestMediaStore
import com.valmenix.memegenerator.ui.gallery.ActivityGallery
import com.valmenix.memegenerator.ui.studio.ActivityStudio
import media.MediaType
import mediaviewer.MediaViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityMediaViewerTest {
    @get:Rule
    val studio = StudioDatabaseReset()
    private lateinit var store: TestMediaStore

    @Before
    fun setUp() {
        store = TestMediaStore.install()
    }

    /** The viewer that a GIF of the given bytes, picked in the gallery's GIFs, opens. */
    private fun pickGif(bytes: ByteArray): ActivityMediaViewerEx {
        // The row's file is overwritten with the given bytes, so a test can supply a broken GIF.
        val gif = store.addImage(1, "Downloads", "image/gif")
        File(store.path(gif)).writeBytes(bytes)
        val gallery = Robolectric.buildActivity(ActivityGallery::class.java, Intent(RuntimeEnvironment.getApplication(), ActivityGallery::class.java)
            .putExtra("extra_media_type", MediaType.MEDIA_GIF).putExtra("extra_target_type", MediaType.MEDIA_GIF)).setup().visible().get()
        // Waits until the gallery lists the one GIF.
        TestMediaStore.waitFor { gallery.mediaAdapter.itemCount == 1 }
        // Layout makes the list bind its first row so the view holder lookup does not give null.
        gallery.binding.mediaList.measure(0, 0); gallery.binding.mediaList.layout(0, 0, 320, 480)
        gallery.binding.mediaList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(gallery).nextStartedActivity
        // The gallery's intent must carry the store row's Uri.
        assertEquals(gif, intent.data)
        return Robolectric.buildActivity(ActivityMediaViewerEx::class.java, intent).setup().visible().get()
    }

    @Test
    fun aGifPickedInTheGalleryPlaysInTheViewerWithItsFramesAndDurationInTheDetails() {
        val viewer = pickGif(javaClass.getResourceAsStream("/two_frames.gif")!!.readBytes())
        // ViewModelProvider on the viewer gives the same MediaViewModel instance the viewer fills.
        val viewModel = ViewModelProvider(viewer)[MediaViewModel::class.java]
        // mediaInfo being set means the GIF has been read, so the detail sheet has values to show.
        TestMediaStore.waitFor { viewModel.mediaInfo.value != null }
        click(viewer.findViewById(R.id.detailButton))
        val sheet = viewer.supportFragmentManager.findFragmentByTag("detail") as MediaDetailSheet
        assertEquals("Frames: 2", sheet.requireView().findViewById<TextView>(R.id.tv_media_frame).text.toString())
        // 100 and 150 milliseconds.
        assertEquals("Duration: 00:00.250", sheet.requireView().findViewById<TextView>(R.id.tv_media_duration).text.toString())
        assertEquals("Width: 4", sheet.requireView().findViewById<TextView>(R.id.tv_media_width).text.toString())

        click(viewer.findViewById(R.id.nextButton))
        val editor = shadowOf(viewer).nextStartedActivity
        // Next hands the same Uri to the editor with GIF as its target.
        assertEquals(viewer.intent.data, editor.data)
        assertEquals(MediaType.MEDIA_GIF, editor.getSerializableExtra("extra_target_type"))
    }

    @Test
    fun aBrokenGifShowsThatItCannotBeOpenedAndCloses() {
        val viewer = pickGif("not a gif".toByteArray())
        // The viewer is expected to close itself when the bytes fail to open; waitFor polls until
        // it is finishing.
        TestMediaStore.waitFor { viewer.isFinishing }
        assertEquals(viewer.getString(R.string.failed_to_open), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSavedPhotoOpenedFromTheStudioIsDeletedAfterConfirming() {
        val photo = store.addImage(1, "Pictures", "image/png")
        // The studio row points at the store photo; the insert runs off the main thread and join
        // waits for it.
        thread { StudioRepository.insert(StudioItem(1, "picture.png", "Pictures/", 0, photo.toString(), 1000)) }.join()
        val studioScreen = Robolectric.buildActivity(ActivityStudio::class.java).setup().visible().get()
        // Waits until the studio's list has loaded the single row.
        TestMediaStore.waitFor { studioScreen.mediaList.value?.size == 1 }
        val list = studioScreen.binding.list
        list.measure(0, 0); list.layout(0, 0, 320, 480)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(studioScreen).nextStartedActivity
        assertEquals(ActivityMediaViewer::class.java.name, intent.component!!.className)

        val viewer = Robolectric.buildActivity(ActivityMediaViewer::class.java, intent).setup().visible().get()
        // Opened from the studio, the viewer hides Next.
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.nextButton).visibility)
        click(viewer.findViewById(R.id.deleteButton))
        val confirm = viewer.supportFragmentManager.findFragmentByTag("exitConfirm") as DialogFragment
        assertEquals(viewer.getString(R.string.delete_confirm), confirm.requireView().findViewById<TextView>(R.id.tv_message).text.toString())
        click(confirm.requireView().findViewById(R.id.btn_ok))
        TestMediaStore.waitFor { viewer.isFinishing }

        val left = viewer.contentResolver.query(Uri.parse("content://media/external/images/media"), arrayOf("_id"), null, null, null)!!.use { it.count }
        // Confirming removes the photo's row from the store.
        assertEquals(0, left)
        var recorded = listOf<StudioItem>()
        thread { recorded = StudioRepository.getAllStudioItem() }.join()
        // The studio row is expected gone as well.
        assertTrue(recorded.isEmpty())
    }
}
