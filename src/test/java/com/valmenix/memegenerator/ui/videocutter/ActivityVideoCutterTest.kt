/*
 * Runs the video cutter on a real three-second mp4 that ffmpeg writes into a TestMediaStore. pick
 * opens the gallery on videos with a GIF target, clicks the one video and returns the intent aimed
 * at ActivityVideoCutter. cut builds the cutter from that intent, selects 1 s to 2 s and presses
 * the action button. The tests then follow one of three paths: a finished cut opens ExportActivity
 * with a new video, a cancelled cut leaves only the original, and a picker launch sends the result
 * back through the gallery.
 */
package com.valmenix.memegenerator.ui.videocutter

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.mediastore.media.PickerType
import com.valmenix.memegenerator.testing.EditorPanels.click
import com.valmenix.memegenerator.testing.EditorPanels.idle
import com.valmenix.memegenerator.testing.TestMediaStore
import com.valmenix.memegenerator.testing.TestMediaStore.Companion.ffmpeg
import com.valmenix.memegenerator.ui.export.ExportActivity
import com.valmenix.memegenerator.ui.gallery.ActivityGallery
import media.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ActivityVideoCutterTest {
    private lateinit var store: TestMediaStore
    private lateinit var video: Uri

    /** A three-second video in the media store, made with ffmpeg, with a key frame each second. */
    @Before
    fun setUp() {
        store = TestMediaStore.install()
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // insert returns the new row's URI, and !! fails setup at once if the store returned null.
        video = resolver.insert(Uri.parse("content://media/external/video/media"), ContentValues().apply {
            put("bucket_id", 1); put("bucket_display_name", "Camera"); put("mime_type", "video/mp4")
            put("_display_name", "clip.mp4")
        })!!
        // store.path gives the file behind the URI, and ffmpeg writes the clip straight into it.
        val file = File(store.path(video))
        // At 10 frames per second with a group of 10 frames and no B-frames, key frames fall at 0,
        // 1 and 2 s. These are the ends of the range that cut() selects.
        ffmpeg("-y", "-f", "lavfi", "-i", "testsrc=duration=3:size=64x48:rate=10", "-g", "10", "-bf", "0", "-pix_fmt", "yuv420p", "-f", "mp4", file.path)
        // The size is set after the file exists, because the row was inserted before ffmpeg wrote
        // anything.
        resolver.update(video, ContentValues().apply { put("_size", file.length()) }, null, null)
    }

    /**
     * Rebuilds each video URI from its _id in query order. The tests compare this list before and
     * after a cut.
     */
    private fun videos(): List<Uri> = RuntimeEnvironment.getApplication().contentResolver
        .query(Uri.parse("content://media/external/video/media"), arrayOf("_id"), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) Uri.parse("content://media/external/video/media/${c.getLong(0)}") else null }.toList() }

    /** The gallery's videos, and the intent that picking the video sends, for a launcher or not. */
    private fun pick(picker: PickerType?): Pair<ActivityGallery, Intent> {
        val gallery = Robolectric.buildActivity(ActivityGallery::class.java, Intent(RuntimeEnvironment.getApplication(), ActivityGallery::class.java)
            .putExtra("extra_media_type", MediaType.MEDIA_VIDEO).putExtra("extra_target_type", MediaType.MEDIA_GIF)
            .apply { if (picker != null) putExtra("extra_picker_type", picker) }).setup().visible().get()
        // The gallery loads its media asynchronously, so the click waits until the single video is
        // listed.
        TestMediaStore.waitFor { gallery.mediaAdapter.itemCount == 1 }
        gallery.binding.mediaList.measure(0, 0); gallery.binding.mediaList.layout(0, 0, 320, 480)
        gallery.binding.mediaList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // With a picker, the gallery starts the cutter for a result, so the intent is read from
        // the for-result queue. Otherwise it is read from the plain queue.
        val intent = if (picker == null) shadowOf(gallery).nextStartedActivity else shadowOf(gallery).nextStartedActivityForResult.intent
        assertEquals(ActivityVideoCutter::class.java.name, intent.component!!.className)
        assertEquals(video, intent.data)
        return gallery to intent
    }

    /** The cutter on the range from 1 s to 2 s, its action button pressed. */
    private fun cut(intent: Intent): ActivityVideoCutter {
        val cutter = Robolectric.buildActivity(ActivityVideoCutter::class.java, intent).setup().visible().get()
        cutter.binding!!.rangeSlider.setTickCount(3000)
        cutter.binding!!.rangeSlider.setRange(1000, 2000, true)
        // The range 1000 to 2000 must show a length of 2000 − 1000 = 1000, printed as
        // 00:00:01.000.
        assertEquals("00:00:01.000", cutter.binding!!.durationText.text.toString())
        cutter.binding!!.undoButton.performClick()
        // This adds the progress dialog right away, so that cancellingTheCutLeavesNoVideo can look
        // it up by the tag "progress".
        cutter.supportFragmentManager.executePendingTransactions()
        return cutter
    }

    @Test
    fun cuttingOneToTwoSecondsMakesAOneSecondVideoAndOpensTheEditorWithIt() {
        val cutter = cut(pick(null).second)
        // The cut runs on another thread. peek does not consume the intent, so the next line still
        // reads it.
        TestMediaStore.waitFor { shadowOf(cutter).peekNextStartedActivity() != null }
        val editor = shadowOf(cutter).nextStartedActivity
        assertEquals(ExportActivity::class.java.name, editor.component!!.className)
        assertEquals(MediaType.MEDIA_GIF, editor.getSerializableExtra("extra_target_type"))
        // Exactly two videos are expected: the original first, then the one handed to the editor.
        assertEquals(listOf(video, editor.data).map { it!!.lastPathSegment }, videos().map { it.lastPathSegment })
        val seconds = ffmpeg("-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", store.path(editor.data!!)).trim().toDouble()
        // ffprobe-style duration output is compared with a tolerance of 0.2 s.
        assertEquals(1.0, seconds, 0.2)
    }

    @Test
    fun cancellingTheCutLeavesNoVideo() {
        val cutter = cut(pick(null).second)
        val progress = cutter.supportFragmentManager.findFragmentByTag("progress") as DialogFragment
        progress.requireView().findViewById<android.view.View>(R.id.btn_cancel).performClick()
        // The dialog closing marks the end of the cancelled run.
        TestMediaStore.waitFor { !progress.isAdded }
        // Only the original remains, and no editor was started.
        assertEquals(listOf(video), videos())
        assertEquals(null, shadowOf(cutter).peekNextStartedActivity())
    }

    @Test
    fun aVideoCutToAddToAGifComesBackThroughTheGallery() {
        val (gallery, intent) = pick(PickerType.GIF_APPEND)
        assertEquals(PickerType.GIF_APPEND, intent.getSerializableExtra("extra_picker_type"))
        val cutter = cut(intent)
        // With a picker, the cutter finishes with a result instead of opening the editor.
        TestMediaStore.waitFor { cutter.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cutter).resultCode)
        // Robolectric does not deliver results between activities, so the cutter's result is
        // handed to the gallery by hand.
        shadowOf(gallery).receiveResult(intent, shadowOf(cutter).resultCode, shadowOf(cutter).resultIntent)
        idle()
        // The gallery passes RESULT_OK on to its own caller and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        assertTrue(gallery.isFinishing)
    }
}
