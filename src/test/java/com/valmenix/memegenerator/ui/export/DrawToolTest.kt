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
import com.valmenix.memegenerator.testing.EditorPanels.pickHex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stickers.DrawingSticker

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawToolTest {

    /** The editor in drawing mode, entered from the draw panel's add button. */
    private fun drawing(): ExportActivity {
        val editor = open(10)
        click(fragment<DrawDecorationFragment>(editor).requireView().findViewById<View>(R.id.btnAddDecoration))
        assertEquals(View.VISIBLE, editor.previewFragment.binding!!.drawingView.visibility)
        return editor
    }

    /** A horizontal stroke at height y, from x 10 to 60. */
    private fun stroke(editor: ExportActivity, y: Float) {
        val view = editor.previewFragment.binding!!.drawingView
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 35f, MotionEvent.ACTION_UP to 60f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        idle()
    }

    @Test
    fun undoTakesBackTheLastStrokeAndRedoBringsItBack() {
        val editor = drawing()
        stroke(editor, 20f)
        stroke(editor, 40f)
        val controls = fragment<EditorFragment>(editor).binding!!
        click(controls.undoButton)
        assertEquals(1, editor.previewFragment.binding!!.drawingView.strokeCount)
        click(controls.redoButton)
        assertEquals(2, editor.previewFragment.binding!!.drawingView.strokeCount)
    }

    @Test
    fun applyTurnsTheDrawingIntoALayerInThePickedColourAndBackAddsNone() {
        val editor = drawing()
        val controls = fragment<EditorFragment>(editor)
        click(controls.binding!!.colorButton)
        pickHex(controls.childFragmentManager, "00FF00")
        stroke(editor, 20f)
        click(editor.binding.applyButton)

        val drawn = layers(editor).single() as DrawingSticker
        assertEquals(Color.GREEN, drawn.bitmap!!.getPixel(35, 20))
        assertEquals(View.GONE, editor.previewFragment.binding!!.drawingView.visibility)
        editor.getViewModel().screen.value = 10
        idle()
        assertEquals(listOf(drawn), fragment<DrawDecorationFragment>(editor).stickerAdapter.items)

        click(fragment<DrawDecorationFragment>(editor).requireView().findViewById<View>(R.id.btnAddDecoration))
        stroke(editor, 40f)
        click(editor.binding.screenBackButton)
        assertEquals(1, layers(editor).size)
    }
}
