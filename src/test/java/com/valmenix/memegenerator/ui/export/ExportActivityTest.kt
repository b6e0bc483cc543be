/*
 * Tests how ExportActivity opens a photo, and what happens when it is opened with a bad source or
 * no media type. The helper open() builds the launch intent with the "extra_target_type" extra,
 * makes the activity visible, and waits until it has either read the source type or started
 * finishing. The helper photo() writes a 40x30 PNG to the cache directory. The helpers shownList()
 * and click() reach into the pager's current page to tap items in the tool lists. The tests cover
 * the preview's frame size, the tool strip's order, the rotate and flip panel, and closing on a
 * missing media type or an unreadable file.
 */
package com.valmenix.memegenerator.ui.export

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ToolItemDelegate
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.ItemTool
import media.MediaType
import mediaview.ImageMediaView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.valmenix.memegenerator.testing.TestMediaStore
import util.Rotation
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExportActivityTest {

    private fun open(uri: Uri): ActivityController<ExportActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .setData(uri).putExtra("extra_target_type", MediaType.MEDIA_PHOTO)
        val controller = Robolectric.buildActivity(ExportActivity::class.java, intent).setup().visible()
        // waitFor keeps polling until one of the two outcomes happens. Because finishing also ends
        // the wait, the unreadable-source test gets back a finishing activity instead of hanging.
        TestMediaStore.waitFor { controller.get().getViewModel().sourceType.value != null || controller.get().isFinishing }
        return controller
    }

    private fun photo(): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        // The bitmap is left empty. Only its 40x30 size is checked, against the renderer's frame
        // size.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun shownList(editor: ExportActivity, id: Int): RecyclerView {
        // The pager's first child is a RecyclerView that holds its pages. The page shown at
        // currentItem is found through that list's layout manager, and the list with the given id
        // is then found inside that page.
        val pager = editor.binding.pager.getChildAt(0) as RecyclerView
        return pager.layoutManager!!.findViewByPosition(editor.binding.pager.currentItem)!!.findViewById(id)
    }

    private fun click(list: RecyclerView, position: Int) {
        // The list is scrolled to the position first, so a view holder is bound there. Without a
        // bound holder, findViewHolderForAdapterPosition returns null and the !! throws.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Idling again lets whatever the click posted run before the test makes its assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPhotoShowsInThePreviewAboveThePhotoToolStrip() {
        val editor = open(photo()).get()
        val renderer = (editor.previewFragment.baseView as ImageMediaView).renderer.imageRenderer
        // The renderer's frame size matches the 40x30 bitmap that photo() wrote.
        assertEquals(40, renderer.frameWidth)
        assertEquals(30, renderer.frameHeight)
        val tools = shownList(editor, R.id.rvTool)
        val names = (tools.adapter as ToolItemDelegate).items.map { editor.getString((it as ItemTool).title) }
        // This fixes the strip's order. Index 6 is "Rotate", which the rotate tests tap by
        // position.
        assertEquals(listOf("Layout", "Background", "Text", "Sticker", "Draw", "Crop", "Rotate", "Colour", "Effect"), names)
    }

    @Test
    fun rotateRightThenApplyTurnsThePreviewAndReturnsToTheStrip() {
        val editor = open(photo()).get()
        click(shownList(editor, R.id.rvTool), 6)
        assertEquals(View.VISIBLE, editor.binding.screenControls.visibility)
        // In the rotate list, position 1 gives ROTATION_90 from the unrotated photo, as the
        // assertion below shows.
        click(shownList(editor, R.id.rotateRecyclerView), 1)
        editor.binding.applyButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val renderer = (editor.previewFragment.baseView as ImageMediaView).renderer.imageRenderer
        assertEquals(Rotation.ROTATION_90, renderer.rotation)
        // Apply brings back the home controls and the pager's first page.
        assertEquals(View.VISIBLE, editor.binding.homeControls.visibility)
        assertEquals(0, editor.binding.pager.currentItem)
        editor.binding.backButton.performClick()
        // Back from the home controls finishes the activity.
        assertTrue(editor.isFinishing)
    }

    @Test
    fun aFlipShowsSelectedWhileOnAndTurnsThePreviewBack() {
        val controller = open(photo())
        val editor = controller.get()
        click(shownList(editor, R.id.rvTool), 6)
        val rotate = shownList(editor, R.id.rotateRecyclerView)
        val renderer = (editor.previewFragment.baseView as ImageMediaView).renderer.imageRenderer
        // In the rotate list, position 2 toggles flipX, and its item shows as selected while the
        // flip is on.
        click(rotate, 2)
        assertTrue(renderer.flipX)
        assertTrue(rotate.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
        // Pausing, stopping, restarting and resuming the activity must keep the flip item
        // selected.
        controller.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rotate.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
        click(rotate, 0)
        // Position 0 turns the photo to ROTATION_270 while the flip stays on.
        assertEquals(Rotation.ROTATION_270, renderer.rotation)
        click(rotate, 2)
        // A second tap on position 2 turns flipX off and clears the item's selected state.
        assertEquals(false, renderer.flipX)
        assertEquals(false, rotate.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
    }

    @Test
    fun anEditorOpenedWithoutAMediaTypeClosesAndIsDestroyedWithoutACrash() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java).setData(photo())
        // With no "extra_target_type" extra, the activity is already finishing once setup()
        // returns. destroy() afterwards must not throw.
        val controller = Robolectric.buildActivity(ExportActivity::class.java, intent).setup()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }

    @Test
    fun anUnreadableSourceShowsAnErrorAndClosesTheEditor() {
        // The path points at a file that does not exist. The open() helper returns once the
        // activity is finishing, and then the toast text is read.
        val editor = open(Uri.fromFile(File("/nonexistent/photo.png"))).get()
        assertEquals(editor.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast())
        assertTrue(editor.isFinishing)
    }
}
