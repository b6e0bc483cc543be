package com.valmenix.memegenerator.ui.export

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.background.TextDecorationFragment
import app.background.TextInputFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.testing.StudioDatabaseReset
import com.valmenix.memegenerator.testing.TestMediaStore
import layers.TextItem
import media.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import utils.PermissionUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextToolTest {
    @get:Rule
    val studio = StudioDatabaseReset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The editor with a blue 40x30 photo, on the text panel. */
    private fun textPanel(): ExportActivity {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .setData(Uri.fromFile(file)).putExtra("extra_target_type", MediaType.MEDIA_PHOTO)
        val editor = Robolectric.buildActivity(ExportActivity::class.java, intent).setup().visible().get()
        TestMediaStore.waitFor { editor.getViewModel().sourceType.value != null }
        editor.getViewModel().screen.value = 8
        idle()
        return editor
    }

    private fun panel(editor: ExportActivity) =
        editor.supportFragmentManager.fragments.filterIsInstance<TextDecorationFragment>().single()

    private fun dialog(editor: ExportActivity) =
        editor.supportFragmentManager.fragments.filterIsInstance<TextInputFragment>().single()

    private fun addText(editor: ExportActivity, text: String, withBackground: Boolean = false): TextInputFragment {
        panel(editor).requireView().findViewById<View>(R.id.btnAddDecoration).performClick()
        idle()
        val dialog = dialog(editor)
        dialog.binding.textInput.setText(text)
        dialog.binding.cbUseBackground.isChecked = withBackground
        idle()
        return dialog
    }

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun layers(editor: ExportActivity) = editor.previewFragment.binding!!.stickerView.stickers

    private fun touch(view: View, action: Int, at: FloatArray) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0], at[1], 0))
        idle()
    }

    /** Where the layer's own point (x, y) is on the sticker layer. */
    private fun at(item: TextItem, x: Float, y: Float) = floatArrayOf(x, y).also { item.matrix.mapPoints(it) }

    @Test
    fun doneAddsTheTextToThePreviewAndTheListAndCancelAddsNothing() {
        val editor = textPanel()
        click(addText(editor, "NOTHING").binding.btnCancel)
        assertEquals(0, layers(editor).size)

        click(addText(editor, "TOP TEXT").binding.btnDone)
        val item = layers(editor).single() as TextItem
        assertEquals("TOP TEXT", item.text)
        assertEquals(listOf(item), panel(editor).stickerAdapter.items)
        assertEquals(listOf(item), editor.getViewModel().stickers.value)
    }

    @Test
    fun aHexColourConfirmedWithOkColoursTheText() {
        val editor = textPanel()
        val dialog = addText(editor, "RED")
        click(dialog.binding.colorPreviewText)
        val picker = dialog.childFragmentManager.fragments.single() as DialogFragment
        val hex = picker.requireView().findViewById<android.widget.EditText>(R.id.cpv_hex)
        hex.requestFocus()
        hex.setText("FF0000")
        click(picker.requireView().findViewById(R.id.btnOK))
        assertTrue(!picker.isAdded)
        click(dialog.binding.btnDone)
        assertEquals(Color.RED, (layers(editor).single() as TextItem).textPaint.color)
    }

    @Test
    fun tappingATextReopensItAndDoneChangesThatLayerKeepingItsBackground() {
        val editor = textPanel()
        click(addText(editor, "OLD", withBackground = true).binding.btnDone)
        val item = layers(editor).single() as TextItem
        val stickerView = editor.previewFragment.binding!!.stickerView
        val middle = at(item, item.width / 2f, item.height / 2f)
        touch(stickerView, MotionEvent.ACTION_DOWN, middle)
        touch(stickerView, MotionEvent.ACTION_UP, middle)

        val dialog = dialog(editor)
        assertEquals("OLD", dialog.binding.textInput.text.toString())
        dialog.binding.textInput.setText("NEW")
        click(dialog.binding.btnDone)
        assertSame(item, layers(editor).single())
        assertEquals("NEW", item.text)
        assertEquals(Color.RED, item.backgroundColor)
        assertTrue(item.hasBackground)
    }

    @Test
    fun aLayerDragsAndItsHandleRemovesItFromThePreviewAndTheList() {
        val editor = textPanel()
        click(addText(editor, "GONE").binding.btnDone)
        val item = layers(editor).single() as TextItem
        val stickerView = editor.previewFragment.binding!!.stickerView
        val middle = at(item, item.width / 2f, item.height / 2f)
        val moved = floatArrayOf(middle[0] + 20, middle[1])
        touch(stickerView, MotionEvent.ACTION_DOWN, middle)
        touch(stickerView, MotionEvent.ACTION_MOVE, moved)
        touch(stickerView, MotionEvent.ACTION_UP, moved)
        assertEquals(moved[0], at(item, item.width / 2f, item.height / 2f)[0], 0.01f)
        assertTrue(editor.supportFragmentManager.fragments.none { it is TextInputFragment })

        val corner = at(item, 0f, 0f)
        touch(stickerView, MotionEvent.ACTION_DOWN, corner)
        touch(stickerView, MotionEvent.ACTION_UP, corner)
        assertEquals(0, layers(editor).size)
        assertEquals(0, panel(editor).stickerAdapter.itemCount)
    }

    @Test
    fun theSavedPhotoCarriesTheText() {
        val store = TestMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.requiredPermissions())
        val editor = textPanel()
        click(addText(editor, "BOX", withBackground = true).binding.btnDone)
        val item = layers(editor).single() as TextItem
        val stickerView = editor.previewFragment.binding!!.stickerView
        // Inside the text's box, beside the short text in its middle.
        val inBox = at(item, item.width * 0.05f, item.height / 2f)

        editor.getViewModel().screen.value = 0
        click(editor.binding.exportButton)
        val sheet = editor.supportFragmentManager.findFragmentByTag("save") as DialogFragment
        click(sheet.requireView().findViewById(R.id.rbFormatPNG))
        click(sheet.requireView().findViewById(R.id.btnOK))
        TestMediaStore.waitFor { editor.getViewModel().exportState.value?.state == 2 }

        val saved = store.path(Uri.parse("content://media/external/images/media/1"))
        val picture = BitmapFactory.decodeFile(saved)
        // The text's red box sits where the preview shows it, over the blue photo.
        val x = (inBox[0] * picture.width / stickerView.width).toInt()
        val y = (inBox[1] * picture.height / stickerView.height).toInt()
        assertEquals(Color.RED, picture.getPixel(x, y))
        assertEquals(Color.BLUE, picture.getPixel(x, 0))
    }
}
