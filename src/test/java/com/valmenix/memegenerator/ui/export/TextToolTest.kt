/*
 * Drives the editor's text tool under Robolectric through the EditorPanels helpers. addText opens
 * TextInputFragment from the text panel and fills it, and each test then presses Done or Cancel,
 * taps, drags or hits a layer's corner. Results are checked in places that must agree: the
 * preview's layers, the panel's stickerAdapter and the view model's stickers. The last test saves
 * the photo as PNG and samples the stored picture where the preview showed the text's box.
 */
package com.valmenix.memegenerator.ui.export

import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.background.TextDecorationFragment
import app.background.TextInputFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.testing.EditorPanels.at
import com.valmenix.memegenerator.testing.EditorPanels.click
import com.valmenix.memegenerator.testing.EditorPanels.fragment
import com.valmenix.memegenerator.testing.EditorPanels.idle
import com.valmenix.memegenerator.testing.EditorPanels.layers
import com.valmenix.memegenerator.testing.EditorPanels.open
import com.valmenix.memegenerator.testing.EditorPanels.pickHex
import com.valmenix.memegenerator.testing.EditorPanels.tapCorner
import com.valmenix.memegenerator.testing.EditorPanels.touch
import com.valmenix.memegenerator.testing.StudioDatabaseReset
import com.valmenix.memegenerator.testing.TestMediaStore
import layers.TextItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import utils.PermissionUtils

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextToolTest {
    @get:Rule
    val studio = StudioDatabaseReset()

    private fun textPanel() = open(8)

    /**
     * Fills in the dialog but leaves it open; callers press Done or Cancel on the returned dialog.
     */
    private fun addText(editor: ExportActivity, text: String, withBackground: Boolean = false): TextInputFragment {
        click(fragment<TextDecorationFragment>(editor).requireView().findViewById<View>(R.id.btnAddDecoration))
        val dialog = fragment<TextInputFragment>(editor)
        dialog.binding.textInput.setText(text)
        dialog.binding.cbUseBackground.isChecked = withBackground
        // idle settles the dialog's views before the caller clicks one.
        idle()
        return dialog
    }

    @Test
    fun doneAddsTheTextToThePreviewAndTheListAndCancelAddsNothing() {
        val editor = textPanel()
        click(addText(editor, "NOTHING").binding.btnCancel)
        assertEquals(0, layers(editor).size)

        click(addText(editor, "TOP TEXT").binding.btnDone)
        val item = layers(editor).single() as TextItem
        assertEquals("TOP TEXT", item.text)
        // The same item is in the panel's adapter and the view model's stickers, so all three
        // views of the layers agree.
        assertEquals(listOf(item), fragment<TextDecorationFragment>(editor).stickerAdapter.items)
        assertEquals(listOf(item), editor.getViewModel().stickers.value)
    }

    @Test
    fun aHexColourConfirmedWithOkColoursTheText() {
        val editor = textPanel()
        val dialog = addText(editor, "RED")
        click(dialog.binding.colorPreviewText)
        val picker = pickHex(dialog.childFragmentManager, "FF0000")
        // The picker is expected closed after pickHex, and the colour reaches the text only once
        // Done is pressed.
        assertTrue(!picker.isAdded)
        click(dialog.binding.btnDone)
        assertEquals(Color.RED, (layers(editor).single() as TextItem).textPaint.color)
    }

    @Test
    fun tappingATextReopensItAndDoneChangesThatLayerKeepingItsBackground() {
        val editor = textPanel()
        click(addText(editor, "OLD", withBackground = true).binding.btnDone)
        val item = layers(editor).single() as TextItem
        // at maps the item's centre into the coordinates touch sends, so the events land on the
        // text.
        val middle = at(item, item.width / 2f, item.height / 2f)
        touch(editor, MotionEvent.ACTION_DOWN, middle)
        // A down and up at one point counts as a tap, which reopens the dialog for this layer.
        touch(editor, MotionEvent.ACTION_UP, middle)

        val dialog = fragment<TextInputFragment>(editor)
        assertEquals("OLD", dialog.binding.textInput.text.toString())
        dialog.binding.textInput.setText("NEW")
        click(dialog.binding.btnDone)
        // assertSame shows Done edited the existing layer instead of adding one.
        assertSame(item, layers(editor).single())
        assertEquals("NEW", item.text)
        // Red is the background colour a text added with a background is expected to keep.
        assertEquals(Color.RED, item.backgroundColor)
        assertTrue(item.hasBackground)
    }

    @Test
    fun aLayerDragsAndItsHandleRemovesItFromThePreviewAndTheList() {
        val editor = textPanel()
        click(addText(editor, "GONE").binding.btnDone)
        val item = layers(editor).single()
        val middle = at(item, item.width / 2f, item.height / 2f)
        val moved = floatArrayOf(middle[0] + 20, middle[1])
        touch(editor, MotionEvent.ACTION_DOWN, middle)
        touch(editor, MotionEvent.ACTION_MOVE, moved)
        touch(editor, MotionEvent.ACTION_UP, moved)
        // The centre must follow the 20 px drag to within 0.01 px.
        assertEquals(moved[0], at(item, item.width / 2f, item.height / 2f)[0], 0.01f)
        // A drag must not open the text dialog the way a tap does.
        assertTrue(editor.supportFragmentManager.fragments.none { it is TextInputFragment })

        tapCorner(editor, item)
        assertEquals(0, layers(editor).size)
        assertEquals(0, fragment<TextDecorationFragment>(editor).stickerAdapter.itemCount)
    }

    @Test
    fun theSavedPhotoCarriesTheText() {
        // Only this test saves, so it alone installs the store and grants permissions.
        val store = TestMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.requiredPermissions())
        val editor = textPanel()
        click(addText(editor, "BOX", withBackground = true).binding.btnDone)
        val item = layers(editor).single()
        val stickerView = editor.previewFragment.binding!!.stickerView
        // Inside the text's box, beside the short text in its middle.
        val inBox = at(item, item.width * 0.05f, item.height / 2f)

        editor.getViewModel().screen.value = 0
        click(editor.binding.exportButton)
        val sheet = editor.supportFragmentManager.findFragmentByTag("save") as DialogFragment
        click(sheet.requireView().findViewById(R.id.rbFormatPNG))
        click(sheet.requireView().findViewById(R.id.btnOK))
        TestMediaStore.waitFor { editor.getViewModel().exportState.value?.state == 2 }

        // The store was installed fresh in this test, so the saved PNG is row 1 of the images
        // collection.
        val picture = BitmapFactory.decodeFile(store.path(Uri.parse("content://media/external/images/media/1")))
        // The text's red box sits where the preview shows it, over the blue photo.
        val x = (inBox[0] * picture.width / stickerView.width).toInt()
        // Scales by picture size over view size; x 20 in a 400-wide view becomes x 40 in an
        // 800-wide picture.
        val y = (inBox[1] * picture.height / stickerView.height).toInt()
        assertEquals(Color.RED, picture.getPixel(x, y))
        // The top row at the same x is expected to show the photo, not the box.
        assertEquals(Color.BLUE, picture.getPixel(x, 0))
    }
}
