/*
 * Drives the export screen under Robolectric for animated sources and checks what a save writes.
 * Each test opens ExportActivity on a GIF copied from test resources or on a video that ffmpeg
 * writes into the test media store. It adjusts a panel by setting the view model's screen and
 * calling into that panel's fragment, then runs save, which clicks through the save sheet and
 * waits on exportState. Results are read back from the studio database through studioItems and
 * from the saved bytes through the content resolver, decoded with GifSource or measured with
 * ffmpeg. The studio rule and setUp's store install and permission grant take effect before any
 * activity is built.
 */
package com.valmenix.memegenerator.ui.export

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import background.GifFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.media.view.VideoView
import com.valmenix.memegenerator.model.studio.StudioItem
import com.valmenix.memegenerator.model.studio.StudioRepository
import com.valmenix.memegenerator.testing.EditorPanels.click
import com.valmenix.memegenerator.testing.EditorPanels.fragment
import com.valmenix.memegenerator.testing.EditorPanels.idle
import com.valmenix.memegenerator.testing.StudioDatabaseReset
import com.valmenix.memegenerator.testing.TestMediaStore
import com.valmenix.memegenerator.testing.TestMediaStore.Companion.ffmpeg
import app.background.TextDecorationFragment
import app.background.TextInputFragment
import app.background.VideoRangeFragment
import com.valmenix.memegenerator.testing.EditorPanels.at
import com.valmenix.memegenerator.testing.EditorPanels.layers
import gif.GifSource
import media.MediaType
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import utils.PermissionUtils
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveAnimatedTest {
    /**
     * Resets the studio database for each test, so single() below means the one item this test
     * saved.
     */
    @get:Rule
    val studio = StudioDatabaseReset()
    private lateinit var store: TestMediaStore

    @Before
    fun setUp() {
        // Kept in a field because trimmedVideo and the ffmpeg checks turn content Uris into file
        // paths through it.
        store = TestMediaStore.install()
        // Grants every permission the app asks for up front, so the export does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.requiredPermissions())
    }

    /** The studio's items, read off the main thread as Room asks. */
    private fun studioItems(): List<StudioItem> {
        var items = emptyList<StudioItem>()
        // join both waits for the query and makes the thread's assignment to items visible here.
        thread { items = StudioRepository.getAllStudioItem() }.join()
        return items
    }

    private fun open(source: Uri, target: MediaType): ExportActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .setData(source).putExtra("extra_target_type", target)
        // setup runs create, start and resume, and visible attaches the window so views are
        // measured and clicks reach them.
        return Robolectric.buildActivity(ExportActivity::class.java, intent).setup().visible().get()
    }

    /** The save sheet, set to the format, and its OK; the saved item's Uri once the save ends. */
    private fun save(editor: ExportActivity, format: Int): String? {
        click(editor.binding.exportButton)
        val sheet = editor.supportFragmentManager.findFragmentByTag("save") as DialogFragment
        click(sheet.requireView().findViewById(format))
        click(sheet.requireView().findViewById(R.id.btnOK))
        // A state of 2 or higher is taken as the save having ended; a missing state counts as 0
        // and keeps the wait going.
        TestMediaStore.waitFor { (editor.getViewModel().exportState.value?.state ?: 0) >= 2 }
        // singleOrNull gives null when the studio holds no item or more than one, so a caller's !!
        // fails there.
        return studioItems().singleOrNull()?.uri
    }

    /** The editor with a 1000x500 GIF of a red, a green and a blue frame, 100 ms each, its frames read. */
    private fun openGif(): ExportActivity {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "wide.gif")
        file.writeBytes(javaClass.getResourceAsStream("/wide_three_frames.gif")!!.readBytes())
        val editor = open(Uri.fromFile(file), MediaType.MEDIA_GIF)
        // Waits until the preview has decoded the GIF, since the panels and the save read it
        // afterwards.
        TestMediaStore.waitFor { editor.previewFragment.gifSource != null }
        return editor
    }

    @Test
    fun aGifAtTwiceTheSpeedSavesAsAGifOfItsFramesAt800PixelsAndHalfTheDelay() {
        val editor = openGif()
        // Screen 2 brings up the panel whose GifFragment holds the speed bar; idle runs the
        // fragment transaction before the lookup.
        editor.getViewModel().screen.value = 2
        idle()
        val speed = fragment<GifFragment>(editor)
        // Progress 11 is the setting the assertions expect to double the speed: three 100 ms
        // frames, 300 ms in all, become 150 ms with 50 ms delays.
        speed.onProgressChanged(speed.binding!!.speedBar, 11, true)

        click(editor.binding.exportButton)
        val sheet = editor.supportFragmentManager.findFragmentByTag("save") as DialogFragment
        // The 1000x500 source is fitted to 800 wide with its 2:1 ratio kept: 500 * 800 / 1000 =
        // 400.
        assertEquals("800x400", sheet.requireView().findViewById<TextView>(R.id.resolutionValue).text.toString())
        sheet.dismiss()
        // Closing the sheet and draining the looper lets save open it afresh under the same tag.
        idle()
        val saved = save(editor, R.id.rbFormatGIF)!!
        val item = studioItems().single()
        assertEquals(2, item.mediaType)
        assertEquals(150L, item.duration)
        // Decoding the stored bytes checks what was written, not the editor's state.
        val gif = GifSource(editor.contentResolver.openInputStream(Uri.parse(saved))!!.use { it.readBytes() })
        assertEquals(listOf(3, 800, 400), listOf(gif.frameCount, gif.width, gif.height))
        assertEquals(listOf(50, 50, 50), (0 until 3).map(gif::getDelay))
    }

    @Test
    fun aTextOnAGifMemeStaysWhileItPlaysAndIsInEveryFrameOfTheSavedGif() {
        val editor = openGif()
        editor.getViewModel().screen.value = 8
        idle()
        click(fragment<TextDecorationFragment>(editor).requireView().findViewById(R.id.btnAddDecoration))
        val dialog = fragment<TextInputFragment>(editor)
        dialog.binding.textInput.setText("BOX")
        dialog.binding.cbUseBackground.isChecked = true
        click(dialog.binding.btnDone)
        val item = layers(editor).single()
        // Advancing the main looper 250 ms plays the preview through most of the 300 ms animation
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertTrue(item.visible)
        val stickerView = editor.previewFragment.binding!!.stickerView
        // A point 5 % into the item's width and halfway down, mapped by at, lies inside the box
        // but clear of the short text.
        val inBox = at(item, item.width * 0.05f, item.height / 2f)

        editor.getViewModel().screen.value = 0
        idle()
        val gif = GifSource(editor.contentResolver.openInputStream(Uri.parse(save(editor, R.id.rbFormatGIF)))!!.use { it.readBytes() })
        // Preview coordinates are scaled by GIF size over view size; x 40 in a 400-wide view
        // becomes x 80 in the 800-wide GIF.
        val x = (inBox[0] * gif.width / stickerView.width).toInt()
        val y = (inBox[1] * gif.height / stickerView.height).toInt()
        // The text's red box over the red, green and blue frames.
        assertEquals(listOf(Color.RED, Color.RED, Color.RED), (0 until 3).map { gif.getFrameBitmap(it)!!.getPixel(x, y) })
    }

    /** The editor with a three-second, 64x48 video of the media store, trimmed to 1..2 s. */
    private fun trimmedVideo(): ExportActivity {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Inserting a row into the video collection yields the content Uri whose file ffmpeg then
        // writes through store.path.
        val video = resolver.insert(Uri.parse("content://media/external/video/media"), ContentValues().apply {
            put("bucket_id", 1); put("bucket_display_name", "Camera"); put("mime_type", "video/mp4")
            put("_display_name", "clip.mp4")
        })!!
        // A 3 s, 10 fps, 64x48 test pattern, 30 frames, encoded as MP4.
        ffmpeg("-y", "-f", "lavfi", "-i", "testsrc=duration=3:size=64x48:rate=10", "-pix_fmt", "yuv420p", "-f", "mp4", store.path(video))
        // The shadow player has no decoder, so a 3000 ms duration with no preparation delay is
        // registered for this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video), ShadowMediaPlayer.MediaInfo(3000, 0))
        val editor = open(video, MediaType.MEDIA_VIDEO)
        // The shadow player's video size is set by reflection so the preview reports the clip as
        // 64x48.
        val player = ReflectionHelpers.getField<Any>(editor.previewFragment.baseView as VideoView, "mediaPlayer")
        ReflectionHelpers.setField(shadowOf(player as android.media.MediaPlayer), "videoWidth", 64)
        ReflectionHelpers.setField(shadowOf(player), "videoHeight", 48)
        editor.getViewModel().screen.value = 1
        idle()
        // The range is in milliseconds, keeping one second of the three.
        fragment<VideoRangeFragment>(editor).binding!!.rangeSlider.setRange(1000, 2000, true)
        editor.getViewModel().screen.value = 0
        idle()
        return editor
    }

    @Test
    fun aVideoTrimmedTo1To2SecondsSavesAsAnMp4OfOneSecond() {
        val editor = trimmedVideo()
        val saved = Uri.parse(save(editor, R.id.rbFormatMP4)!!)
        assertEquals(0, studioItems().single().mediaType)
        val seconds = ffmpeg("-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", store.path(saved)).trim().toDouble()
        // The 0.2 s tolerance accepts any length from 0.8 to 1.2 s.
        assertEquals(1.0, seconds, 0.2)
    }

    @Test
    fun cancellingTheSaveLeavesNoItem() {
        val editor = trimmedVideo()
        click(editor.binding.exportButton)
        val sheet = editor.supportFragmentManager.findFragmentByTag("save") as DialogFragment
        // OK is pressed without choosing a format, so the sheet's default format is used.
        click(sheet.requireView().findViewById(R.id.btnOK))
        val progress = editor.supportFragmentManager.findFragmentByTag("progress") as DialogFragment
        progress.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        // Cancel is expected to end in state 3, as against the 2 or higher a finished save
        // reaches.
        TestMediaStore.waitFor { editor.getViewModel().exportState.value?.state == 3 }
        assertEquals(emptyList<Any>(), studioItems())
        val videos = editor.contentResolver.query(Uri.parse("content://media/external/video/media"), arrayOf("_id"), null, null, null)!!.use { it.count }
        // The one row is the source clip trimmedVideo inserted; no output video remains.
        assertEquals(1, videos)
    }
}
