/*
 * Tests the editor's sticker tool through the EditorPanels helpers. addBy taps a row of
 * DecorationFragment's list of ways to add, and the tests then check where the new ImageSticker
 * shows up: on the preview's layers and in the panels' lists. One path picks from the sticker pack
 * sheet; the other goes through ActivityGallery for a result and ends by removing the sticker with
 * its corner handle.
 */
package com.valmenix.memegenerator.ui.export

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.background.DecorationFragment
import app.background.StickerSheetFragment
import app.background.TextDecorationFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.mediastore.media.PickerType
import com.valmenix.memegenerator.testing.EditorPanels.click
import com.valmenix.memegenerator.testing.EditorPanels.fragment
import com.valmenix.memegenerator.testing.EditorPanels.idle
import com.valmenix.memegenerator.testing.EditorPanels.layers
import com.valmenix.memegenerator.testing.EditorPanels.open
import com.valmenix.memegenerator.testing.EditorPanels.photo
import com.valmenix.memegenerator.testing.EditorPanels.tapCorner
import com.valmenix.memegenerator.ui.gallery.ActivityGallery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stickers.ImageSticker

@RunWith(RobolectricTestRunner::class)
class StickerToolTest {

    /** Taps a row of the panel's second list: 0 a pack sticker, 1 a photo. */
    private fun addBy(editor: ExportActivity, way: Int) {
        val ways = fragment<DecorationFragment>(editor).requireView().findViewById<RecyclerView>(R.id.rvDecorationType)
        // A view holder exists only for a bound row, so !! fails if position way is not laid out.
        click(ways.findViewHolderForAdapterPosition(way)!!.itemView)
    }

    @Test
    fun aPackStickerGoesOnThePreviewAndTheStickerListButNotTheTextList() {
        val editor = open(9)
        addBy(editor, 0)
        val sheet = fragment<StickerSheetFragment>(editor)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvStickerList)
        // idle lets the sheet's list bind its rows before position 0 is looked up.
        idle()
        click(list.findViewHolderForAdapterPosition(0)!!.itemView)

        val sticker = layers(editor).single() as ImageSticker
        assertEquals(listOf(sticker), fragment<DecorationFragment>(editor).stickerAdapter.items)
        editor.getViewModel().screen.value = 8
        idle()
        // Screen 8's text panel is expected to list none of the layers, as the only one is an
        // image sticker.
        assertEquals(0, fragment<TextDecorationFragment>(editor).stickerAdapter.itemCount)
    }

    @Test
    fun aPhotoFromTheGalleryBecomesAStickerOfItsSizeThatTheHandleRemoves() {
        val editor = open(9)
        addBy(editor, 1)
        // The gallery is started for a result, so the test answers it with receiveResult instead
        // of running ActivityGallery.
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ActivityGallery::class.java.name, request.intent.component!!.className)
        assertEquals(PickerType.STICKER_PICKER, request.intent.getSerializableExtra("extra_picker_type"))
        // photo writes a 24x16 red PNG and gives its Uri, passed back as the result's data.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(photo(24, 16, Color.RED, "sticker.png")))
        idle()

        val sticker = layers(editor).single() as ImageSticker
        assertEquals(24, sticker.width)
        assertEquals(16, sticker.height)
        assertEquals(1, fragment<DecorationFragment>(editor).stickerAdapter.itemCount)

        // After the second corner tap both the layer and its list entry are expected gone.
        tapCorner(editor, sticker)
        tapCorner(editor, sticker)
        assertEquals(0, layers(editor).size)
        assertEquals(0, fragment<DecorationFragment>(editor).stickerAdapter.itemCount)
    }
}
