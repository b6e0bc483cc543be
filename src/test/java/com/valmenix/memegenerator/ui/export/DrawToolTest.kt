/*
 * Tests the editor's drawing mode on Robolectric with native graphics by sending real touch events
 * to the drawing view and clicking the editor's buttons. The helper drawing() enters drawing mode
 * from the draw panel's add button. The helper stroke() then draws one horizontal line at a chosen
 * height. Each test then reads the result in one of three places: the drawing view's stroke count,
 * the layers list after apply, or the pixels of a saved PNG. StudioDatabaseReset runs as a JUnit
 * rule around every test.
 */
package com.valmenix.memegenerator.ui.export

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.background.DrawDecorationFragment
import app.background.EditorFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.testing.EditorPanels.click
import com.valmenix.memegenerator.testing.EditorPanels.fragment
import com.valmenix.memegenerator.testing.EditorPanels.idle
import com.valmenix.memegenerator.testing.EditorPanels.layers
import com.valmenix.memegenerator.testing.EditorPanels.open
import com.valmenix.memegenerator.testing.EditorPanels.photo
import com.valmenix.memegenerator.testing.EditorPanels.pickHex
import com.valmenix.memegenerator.testing.EditorPanels.savePng
import com.valmenix.memegenerator.testing.StudioDatabaseReset
import com.valmenix.memegenerator.testing.TestMediaStore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stickers.DrawingSticker
import utils.PermissionUtils

/**
 * Native graphics mode makes Robolectric draw real pixels, so the getPixel checks on the drawing
 * layer and the saved PNG read the colours that were actually painted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawToolTest {
    @get:Rule
    val studio = StudioDatabaseReset()

    /** The editor in drawing mode, entered from the draw panel's add button. */
    private fun drawing(editor: ExportActivity = open(10)): ExportActivity {
        click(fragment<DrawDecorationFragment>(editor).requireView().findViewById<View>(R.id.btnAddDecoration))
        // This check runs before any stroke, so a touch never goes to a hidden view and passes
        // silently.
        assertEquals(View.VISIBLE, editor.previewFragment.binding!!.drawingView.visibility)
        return editor
    }

    /** A horizontal stroke at height y, from x 10 to 60. */
    private fun stroke(editor: ExportActivity, y: Float) {
        val view = editor.previewFragment.binding!!.drawingView
        // All three events share one down time and one event time. The move point at x 35 is the
        // middle of the line, and that is where the apply test samples the colour.
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 35f, MotionEvent.ACTION_UP to 60f)) {
            // The meta state is 0, so the events carry no modifier keys. The view gets DOWN, MOVE
            // and UP in order, which makes exactly one stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        // Idling the main looper lets any work the view posted finish before the caller reads
        // strokeCount or clicks apply.
        idle()
    }

    @Test
    fun undoTakesBackTheLastStrokeAndRedoBringsItBack() {
        val editor = drawing()
        stroke(editor, 20f)
        stroke(editor, 40f)
        val controls = fragment<EditorFragment>(editor).binding!!
        click(controls.undoButton)
        // Two strokes were drawn. Undo removes only the newest one, so the count goes from 2 to 1.
        // Redo then brings it back to 2.
        assertEquals(1, editor.previewFragment.binding!!.drawingView.strokeCount)
        click(controls.redoButton)
        assertEquals(2, editor.previewFragment.binding!!.drawingView.strokeCount)
    }

    @Test
    fun applyTurnsTheDrawingIntoALayerInThePickedColourAndBackAddsNone() {
        val editor = drawing()
        val controls = fragment<EditorFragment>(editor)
        click(controls.binding!!.colorButton)
        // The hex 00FF00 is the picked colour, and the pixel check below expects Color.GREEN.
        pickHex(controls.childFragmentManager, "00FF00")
        stroke(editor, 20f)
        click(editor.binding.applyButton)

        // single() fails unless apply made exactly one layer, and the cast fails unless that layer
        // is a DrawingSticker.
        val drawn = layers(editor).single() as DrawingSticker
        // The point (35, 20) is the stroke's middle point at the height y = 20 it was drawn at.
        // This assumes the layer bitmap uses the same coordinates as the drawing view.
        assertEquals(Color.GREEN, drawn.bitmap!!.getPixel(35, 20))
        assertEquals(View.GONE, editor.previewFragment.binding!!.drawingView.visibility)
        editor.getViewModel().screen.value = 10
        idle()
        // The new sticker has to show up as the only item in the draw panel's list.
        assertEquals(listOf(drawn), fragment<DrawDecorationFragment>(editor).stickerAdapter.items)

        click(fragment<DrawDecorationFragment>(editor).requireView().findViewById<View>(R.id.btnAddDecoration))
        stroke(editor, 40f)
        // The second stroke is drawn, then left with back instead of apply. The layer count stays
        // at 1, so back adds no layer.
        click(editor.binding.screenBackButton)
        assertEquals(1, layers(editor).size)
    }

    @Test
    fun aPhotoShowsAtItsShapeUnderItsLayersAndAStrokeIsSavedWhereItWasDrawn() {
        TestMediaStore.install()
        // The test installs the test media store and grants every permission from
        // requiredPermissions(), so that savePng can write the picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.requiredPermissions())
        val editor = open(10, photo(300, 200, Color.BLUE))
        val preview = editor.previewFragment
        val surface = preview.baseView.getChildAt(0)
        val sticker = preview.binding!!.stickerView
        // This gives [x, y, width, height] in window coordinates, so two views can be compared for
        // both position and size.
        fun place(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.toList() + listOf(view.width, view.height)
        // The 300x200 photo is scaled to a width of 320. Its height becomes 200 × 320 / 300 =
        // 213.3, which is drawn as 213.
        assertEquals(listOf(320, 213), place(surface).drop(2))
        assertEquals(place(surface), place(sticker))

        drawing(editor)
        // The drawing view has to cover the photo's surface exactly, so touch coordinates match
        // the picture's coordinates.
        assertEquals(place(surface), place(preview.binding!!.drawingView))
        stroke(editor, 65f)
        // The photo's row that the surface shows under the stroke.
        val shown = place(preview.binding!!.drawingView)[1] + 65f - place(surface)[1]
        click(editor.binding.applyButton)
        // Screen 0 is set before savePng, after the drawing has been applied as a layer.
        editor.getViewModel().screen.value = 0
        idle()
        val saved = savePng(editor)
        // The red stroke there, on the blue 300x200 photo.
        val row = (shown * saved.height / surface.height).toInt()
        // The x position 35 × 300 / 320 = 32 is the stroke's middle point in photo pixels. The
        // rows 12 above and 12 below must still be blue, so the saved stroke stays thinner than
        // that band.
        assertEquals(listOf(Color.RED, Color.BLUE, Color.BLUE), listOf(row, row - 12, row + 12).map { saved.getPixel(35 * 300 / 320, it) })
    }
}
