/*
 * Tests the editor with GIF and video targets on Robolectric with native graphics. It covers the
 * GIF playback bar, trimming, speed, boomerang direction, the frame manager, and adding a picked
 * photo as a frame. Each test opens the activity through open(), which stores the controller so a
 * test can later run it through pause and resume. Every GIF test starts from openGif(), whose
 * three 4x4 frames are red, green and blue at 100 ms each. The preview's colour is read by
 * shownColor(), and time is moved forward on the paused main looper with advance(). The helpers
 * play() and pause() assume the bar's control button switches between playing and paused.
 */
package com.valmenix.memegenerator.ui.export

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.SeekBar
import android.app.Activity
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.background.DirectionFragment
import app.background.FramePickerFragment
import app.background.VideoRangeFragment
import background.GifFragment
import com.valmenix.memegenerator.testing.EditorPanels.pick
import com.valmenix.memegenerator.ui.gallery.ActivityGallery
import event.EditorEvent
import app.background.ToolListFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.media.view.GIFView
import com.valmenix.memegenerator.media.view.VideoView
import com.valmenix.memegenerator.model.ItemFrame
import com.valmenix.memegenerator.model.ItemTool
import com.valmenix.memegenerator.testing.EditorPanels.click
import com.valmenix.memegenerator.testing.EditorPanels.fragment
import com.valmenix.memegenerator.testing.EditorPanels.idle
import com.valmenix.memegenerator.testing.TestMediaStore
import media.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import types.ToolId
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GifVideoEditorTest {

    /**
     * Every call to open() sets this, and the trim test uses it to take the activity through a
     * lifecycle cycle.
     */
    private lateinit var controller: ActivityController<ExportActivity>

    private fun open(source: Uri, target: MediaType): ExportActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .setData(source).putExtra("extra_target_type", target)
        controller = Robolectric.buildActivity(ExportActivity::class.java, intent).setup().visible()
        return controller.get()
    }

    /** The editor with a GIF of a red, a green and a blue 4x4 frame, 100 ms each, its frames read. */
    private fun openGif(): ExportActivity {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "three.gif")
        // The test resource is copied into the cache directory, because the editor is given a file
        // Uri.
        file.writeBytes(javaClass.getResourceAsStream("/three_frames.gif")!!.readBytes())
        val editor = open(Uri.fromFile(file), MediaType.MEDIA_GIF)
        // The wait ends only once the preview has read the GIF's frames into gifSource.
        TestMediaStore.waitFor { editor.previewFragment.gifSource != null }
        idle()
        return editor
    }

    private fun shownColor(editor: ExportActivity) =
        (editor.previewFragment.baseView as GIFView).renderer.imageRenderer.source!!.getPixel(1, 1)

    /**
     * idleFor moves the paused main looper's clock forward and runs every task due within that
     * time. This is what makes frames advance deterministically.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aGifOpensWithTheGifStripAndPlaysItsFramesWhichTheBarPausesAndShows() {
        val editor = openGif()
        val tools = fragment<ToolListFragment>(editor).toolAdapter
        // The GIF tool strip has to contain the speed tool, which is found by its id.
        assertTrue((0 until tools.itemCount).any { (tools.getItem(it) as ItemTool).id == ToolId.TOOL_SPEED })
        assertEquals(3, editor.previewFragment.gifSource!!.frameCount)
        val colors = listOf(Color.RED, Color.GREEN, Color.BLUE)

        val bar = editor.previewFragment.binding!!.gifMediaController.root
        // The GIF is playing once it opens, so the first click on the control pauses it.
        click(bar.findViewById(R.id.btn_gif_control))
        assertFalse(editor.previewFragment.baseView.isPlaying())
        val shown = colors.indexOf(shownColor(editor))
        // 300 ms covers a full cycle of three 100 ms frames. The colour must not change while the
        // GIF is paused.
        advance(300)
        assertEquals(colors[shown], shownColor(editor))
        val progress = bar.findViewById<SeekBar>(R.id.sb_progress)
        // The bar's maximum is 3 frames × 100 ms = 300. The progress is the start time of the
        // paused frame; for example, the green frame at index 1 gives 100.
        assertEquals(300, progress.max)
        assertEquals(shown * 100, progress.progress)

        click(bar.findViewById(R.id.btn_gif_control))
        assertTrue(editor.previewFragment.baseView.isPlaying())
        advance(100)
        // After a resume, 100 ms moves on by one frame. The % 3 wraps from blue back to red.
        assertEquals(colors[(shown + 1) % 3], shownColor(editor))
    }

    @Test
    fun aGifMemeWhoseSourceHasNoFramesClosesTheEditor() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "broken.gif")
        // These bytes are not a GIF, so no frames are read and the editor closes with the
        // unknown_error toast.
        file.writeBytes("no gif".toByteArray())
        val editor = open(Uri.fromFile(file), MediaType.MEDIA_GIF)
        TestMediaStore.waitFor { editor.isFinishing }
        assertEquals(editor.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun trimmingAGifToFrames2To3PlaysOnlyThoseAndKeepsThemForTheExport() {
        val editor = openGif()
        // Setting screen 1 brings up the trim panel, which VideoRangeFragment is looked up as
        // right after.
        editor.getViewModel().screen.value = 1
        idle()
        val trim = fragment<VideoRangeFragment>(editor)
        // For a GIF the range is in frame indices and includes both ends, so 1 to 2 keeps the
        // green and blue frames. This is why subList uses an end index of 3.
        trim.binding!!.rangeSlider.setRange(1, 2, true)
        idle()
        assertEquals(Pair(1, 2), editor.getViewModel().trimMedia.value)
        val frames = editor.previewFragment.gifSource!!
        assertEquals(1, frames.startIndex)
        assertEquals(2, frames.endIndex)
        assertEquals(frames.frames.subList(1, 3), frames.selected)
        // Green, blue, then green again: the red first frame is trimmed off.
        assertEquals(Color.GREEN, shownColor(editor))
        advance(100)
        assertEquals(Color.BLUE, shownColor(editor))
        advance(100)
        assertEquals(Color.GREEN, shownColor(editor))

        // Leaving the app and coming back keeps one of each of the panel's observers.
        val trimObservers = observers(editor.getViewModel().trimMedia)
        controller.pause().stop().restart().resume()
        idle()
        assertEquals(trimObservers, observers(editor.getViewModel().trimMedia))
    }

    /**
     * Reflection reads LiveData's private mObservers map and counts its entries. Equal counts
     * before and after the lifecycle cycle mean resuming added no second observer. The check
     * depends on that androidx field name.
     */
    private fun observers(data: LiveData<*>) = LiveData::class.java.getDeclaredField("mObservers")
        .apply { isAccessible = true }.get(data).let { (it as SafeIterableMap<*, *>).size() }

    @Test
    fun aVideosTrimPanelGetsTenFrameTimesOverItsDurationAndItsRange() {
        val video = Uri.fromFile(File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4"))
        // The shadow media player is told that this Uri has a 3000 ms duration and no preparation
        // delay. No real file is needed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video), ShadowMediaPlayer.MediaInfo(3000, 0))
        val editor = open(video, MediaType.MEDIA_VIDEO)
        assertTrue(editor.previewFragment.baseView is VideoView)
        editor.getViewModel().screen.value = 1
        idle()
        val trim = fragment<VideoRangeFragment>(editor)
        // The trim panel takes ten frames over 3000 ms, spaced 300 ms apart: 0, 300, …, 2700.
        assertEquals((0 until 10).map { it * 300 }, trim.frames.map(ItemFrame::position))
        assertEquals(video, trim.frames.first().vUri)
        // Before any change, the trim range covers the whole duration.
        assertEquals(Pair(0, 3000), editor.getViewModel().trimMedia.value)

        trim.binding!!.rangeSlider.setRange(1000, 2000, true)
        idle()
        assertEquals(Pair(1000, 2000), editor.getViewModel().trimMedia.value)
        // Setting a new range also moves the video to the range's start, at 1000 ms.
        assertEquals(1000, (editor.previewFragment.baseView as VideoView).getCurrentPosition())
    }

    /** The colours the preview shows at each of the next frame times, playing from a pause. */
    private fun play(editor: ExportActivity, frames: Int, frameTime: Long = 100): List<Int> {
        click(editor.previewFragment.binding!!.gifMediaController.root.findViewById(R.id.btn_gif_control))
        return listOf(shownColor(editor)) + (1 until frames).map { advance(frameTime); shownColor(editor) }
    }

    private fun pause(editor: ExportActivity) {
        // The control is clicked only while playing, so afterwards the GIF is always paused and
        // play() can start it.
        if (editor.previewFragment.baseView.isPlaying()) click(editor.previewFragment.binding!!.gifMediaController.root.findViewById(R.id.btn_gif_control))
    }

    @Test
    fun atTwiceTheSpeedTheFramesShowHalfAsLongAndTheFrameSetKeepsIt() {
        val editor = openGif()
        // Setting screen 2 brings up the speed panel, which is looked up as GifFragment.
        editor.getViewModel().screen.value = 2
        idle()
        val speed = fragment<GifFragment>(editor)
        speed.binding!!.speedBar.progress = 11
        // Setting progress in code does not go through the listener as a user change, so the test
        // calls onProgressChanged itself with fromUser set to true. Progress 11 shows as 2.0x.
        speed.onProgressChanged(speed.binding!!.speedBar, 11, true)
        idle()
        assertEquals("2.0x", speed.binding!!.speedText.text.toString())
        assertEquals(2f, editor.previewFragment.gifSource!!.speed)
        pause(editor)
        // At twice the speed each 100 ms frame lasts 50 ms. Four samples 50 ms apart therefore
        // show three different frames, and the fourth is the first one again.
        val colors = play(editor, 4, 50)
        assertEquals(3, colors.distinct().size)
        assertEquals(colors[0], colors[3])
    }

    @Test
    fun boomerangPlaysTheFramesThereAndBackFromTheFirst() {
        val editor = openGif()
        // Pausing first makes play() below start the playback, rather than stop it.
        pause(editor)
        editor.getViewModel().screen.value = 5
        idle()
        val directions = fragment<DirectionFragment>(editor).binding!!.recyclerView as RecyclerView
        // Position 2 in the direction list turns boomerang on.
        pick(directions, 2)
        assertTrue(editor.previewFragment.gifSource!!.boomerang)
        // Five samples at 100 ms run forward to blue and back to red. Blue, the end frame, is
        // shown once and not twice.
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE, Color.GREEN, Color.RED), play(editor, 5))
    }

    /** The frame manager, opened from the GIF strip. */
    private fun openManager(editor: ExportActivity): FramePickerFragment {
        val strip = fragment<ToolListFragment>(editor)
        val list = strip.binding!!.second as RecyclerView
        // The manage tool is found by its id rather than by a fixed index, so the position comes
        // from the strip's adapter.
        pick(list, (0 until strip.toolAdapter.itemCount).first { (strip.toolAdapter.getItem(it) as ItemTool).id == ToolId.TOOL_MANAGE })
        return editor.supportFragmentManager.findFragmentByTag("frame_picker") as FramePickerFragment
    }

    @Test
    fun framesDraggedAndUnselectedInTheManagerPlayInTheirNewOrderAndTwoStaySelected() {
        val editor = openGif()
        val manager = openManager(editor)
        // Opening the frame manager leaves playback paused.
        assertFalse(editor.previewFragment.baseView.isPlaying())
        // Moving item 2 to position 0 puts blue first, so the order becomes blue, red, green.
        manager.mediaAdapter.onItemMove(2, 0)
        idle()
        val frames = manager.binding!!.rvFrames
        // Tapping the index of the green frame, now at position 2, deselects it and leaves two
        // frames selected.
        click(frames.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.tvIndex))
        assertEquals("2", manager.binding!!.selectedCount.text.toString())
        click(frames.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tvIndex))
        // With only two frames selected, deselecting another one is refused. The gif_2_frames
        // toast appears and the selection stays at two.
        assertEquals(editor.getString(R.string.gif_2_frames), ShadowToast.getTextOfLatestToast())
        assertEquals(2, editor.previewFragment.gifSource!!.selected.size)
        click(frames.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.tvIndex))
        assertEquals(3, editor.previewFragment.gifSource!!.selected.size)
        // Green is selected again (three frames) and then deselected again, which leaves blue and
        // red.
        click(frames.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.tvIndex))

        editor.previewFragment.baseView.seekTo(0)
        // After seeking to 0, playback shows only the selected frames, in their new order: blue,
        // red, then blue again.
        assertEquals(listOf(Color.BLUE, Color.RED, Color.BLUE), play(editor, 3))
    }

    @Test
    fun aPhotoPickedToAddToTheGifBecomesOneMoreFrame() {
        val store = TestMediaStore.install()
        // The test media store gets a single PNG image in the "Camera" bucket, so the gallery
        // lists exactly one item.
        store.addImage(1, "Camera", "image/png")
        val editor = openGif()
        val manager = openManager(editor)
        click(manager.binding!!.btnAddFrame)
        click(manager.binding!!.btnAddPhoto)
        // The add-photo button starts the gallery for a result. The test builds that gallery
        // activity from the same intent.
        val pick = shadowOf(editor).nextStartedActivityForResult
        val gallery = Robolectric.buildActivity(ActivityGallery::class.java, pick.intent).setup().visible().get()
        TestMediaStore.waitFor { gallery.mediaAdapter.itemCount == 1 }
        // The gallery list is measured and laid out at 320x480 by hand, so it creates a view
        // holder that the test can click.
        gallery.binding.mediaList.measure(0, 0); gallery.binding.mediaList.layout(0, 0, 320, 480)
        gallery.binding.mediaList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestMediaStore.waitFor { gallery.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)

        // The gallery's result intent is passed back to the editor by hand, as the answer to the
        // request it started.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).resultIntent)
        idle()
        assertEquals(4, editor.previewFragment.gifSource!!.frameCount)
        assertEquals(4, manager.mediaAdapter.itemCount)
        // The new frame shows up both in the preview's frame count and in the manager's list. The
        // view model's last event is FRAME_APPEND.
        assertEquals(EditorEvent.FRAME_APPEND, editor.getViewModel().editorEvent.value)
    }
}
