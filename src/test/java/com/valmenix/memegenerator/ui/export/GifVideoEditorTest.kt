package com.valmenix.memegenerator.ui.export

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.SeekBar
import app.background.VideoRangeFragment
import app.background.ToolListFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.media.view.GIFView
import com.valmenix.memegenerator.media.view.VideoView
import com.valmenix.memegenerator.model.ItemFrame2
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

    private fun open(source: Uri, target: MediaType): ExportActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .setData(source).putExtra("extra_target_type", target)
        return Robolectric.buildActivity(ExportActivity::class.java, intent).setup().visible().get()
    }

    /** The editor with a GIF of a red, a green and a blue 4x4 frame, 100 ms each, its frames read. */
    private fun openGif(): ExportActivity {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "three.gif")
        file.writeBytes(javaClass.getResourceAsStream("/three_frames.gif")!!.readBytes())
        val editor = open(Uri.fromFile(file), MediaType.MEDIA_GIF)
        TestMediaStore.waitFor { editor.previewFragment.gifSource != null }
        idle()
        return editor
    }

    private fun shownColor(editor: ExportActivity) =
        (editor.previewFragment.baseView as GIFView).renderer.imageRenderer.source!!.getPixel(1, 1)

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aGifOpensWithTheGifStripAndPlaysItsFramesWhichTheBarPausesAndShows() {
        val editor = openGif()
        val tools = fragment<ToolListFragment>(editor).toolAdapter
        assertTrue((0 until tools.itemCount).any { (tools.getItem(it) as ItemTool).id == ToolId.TOOL_SPEED })
        assertEquals(3, editor.previewFragment.gifSource!!.frameCount)
        val colors = listOf(Color.RED, Color.GREEN, Color.BLUE)

        val bar = editor.previewFragment.binding!!.gifMediaController.root
        click(bar.findViewById(R.id.btn_gif_control))
        assertFalse(editor.previewFragment.baseView.isPlaying())
        val shown = colors.indexOf(shownColor(editor))
        advance(300)
        assertEquals(colors[shown], shownColor(editor))
        val progress = bar.findViewById<SeekBar>(R.id.sb_progress)
        assertEquals(300, progress.max)
        assertEquals(shown * 100, progress.progress)

        click(bar.findViewById(R.id.btn_gif_control))
        assertTrue(editor.previewFragment.baseView.isPlaying())
        advance(100)
        assertEquals(colors[(shown + 1) % 3], shownColor(editor))
    }

    @Test
    fun aGifMemeWhoseSourceHasNoFramesClosesTheEditor() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "broken.gif")
        file.writeBytes("no gif".toByteArray())
        val editor = open(Uri.fromFile(file), MediaType.MEDIA_GIF)
        TestMediaStore.waitFor { editor.isFinishing }
        assertEquals(editor.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun trimmingAGifToFrames2To3PlaysOnlyThoseAndKeepsThemForTheExport() {
        val editor = openGif()
        editor.getViewModel().screen.value = 1
        idle()
        val trim = fragment<VideoRangeFragment>(editor)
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
    }

    @Test
    fun aVideosTrimPanelGetsTenFrameTimesOverItsDurationAndItsRange() {
        val video = Uri.fromFile(File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4"))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video), ShadowMediaPlayer.MediaInfo(3000, 0))
        val editor = open(video, MediaType.MEDIA_VIDEO)
        assertTrue(editor.previewFragment.baseView is VideoView)
        editor.getViewModel().screen.value = 1
        idle()
        val trim = fragment<VideoRangeFragment>(editor)
        assertEquals((0 until 10).map { it * 300 }, trim.frames.map(ItemFrame2::position))
        assertEquals(video, trim.frames.first().vUri)
        assertEquals(Pair(0, 3000), editor.getViewModel().trimMedia.value)

        trim.binding!!.rangeSlider.setRange(1000, 2000, true)
        idle()
        assertEquals(Pair(1000, 2000), editor.getViewModel().trimMedia.value)
        assertEquals(1000, (editor.previewFragment.baseView as VideoView).getCurrentPosition())
    }
}
