/*
 * Tests the meme layout and background panels. Both tests start from topPadding(), which opens the
 * editor with EditorPanels.open(12) and picks the TOP_PADDING layout. The first test checks where
 * the picture is placed: through ExportParam.imageRect on a 1000x1000 canvas, through the
 * renderer's GL position and size, and again after the horizontal scale slider moves. The second
 * test sets a colour, a pattern and then a gradient background, and reads the saved PNG around the
 * picture.
 */
package com.valmenix.memegenerator.ui.export

import android.graphics.Color
import android.graphics.Rect
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import app.background.MemeBackgroundFragment
import app.background.MemeLayoutFragment
import com.jaredrummler.android.colorpicker.ColorPickerView
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.editor.ExportParam
import com.valmenix.memegenerator.model.editor.ItemPattern
import com.valmenix.memegenerator.testing.EditorPanels
import com.valmenix.memegenerator.testing.EditorPanels.click
import com.valmenix.memegenerator.testing.EditorPanels.idle
import com.valmenix.memegenerator.testing.EditorPanels.pick
import com.valmenix.memegenerator.testing.EditorPanels.renderer
import com.valmenix.memegenerator.testing.EditorPanels.savePng
import com.valmenix.memegenerator.testing.StudioDatabaseReset
import com.valmenix.memegenerator.testing.TestMediaStore
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import types.LayoutType
import utils.PermissionUtils
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemeToolsTest {
    @get:Rule
    val studio = StudioDatabaseReset()

    /** The editor with a blue 40x30 photo whose meme has its caption space above the picture. */
    private fun topPadding(): ExportActivity {
        val editor = EditorPanels.open(12)
        val layout = EditorPanels.fragment<MemeLayoutFragment>(editor)
        // The layout is picked by the enum's ordinal used as the list position, so the list's
        // order must follow LayoutType's declaration order.
        pick(layout.requireView().findViewById(R.id.rv_meme_layout), LayoutType.TOP_PADDING.ordinal)
        return editor
    }

    @Test
    fun aLayoutPresetAndItsSlidersReshapeThePictureInThePreview() {
        val editor = topPadding()
        val meme = renderer(editor).memeValue
        // On a 1000x1000 canvas the picture spans x 100–900 and y 200–1000. That leaves a 200-unit
        // band above it for the caption.
        assertEquals(Rect(100, 200, 900, 1000), ExportParam().apply { this.meme = meme }.imageRect(1000, 1000))
        // In GL units: four fifths of the width in the middle, at the bottom.
        assertArrayEquals(floatArrayOf(-0.8f, -1f), renderer(editor).glPos, 0.05f)
        // GL coordinates run from −1 to 1. The left edge is 100 / 1000 × 2 − 1 = −0.8, the bottom
        // is −1, and both sides are 800 / 1000 × 2 = 1.6.
        assertArrayEquals(floatArrayOf(1.6f, 1.6f), renderer(editor).glSize, 0.05f)

        val layout = EditorPanels.fragment<MemeLayoutFragment>(editor)
        // The scale-x slider is set to 50, which halves the width to 500 and keeps it centred
        // (250–750). The vertical span does not change.
        layout.onProgressChanged(layout.requireView().findViewById<AppCompatSeekBar>(R.id.sb_scale_x), 50, true)
        idle()
        assertEquals(Rect(250, 200, 750, 1000), ExportParam().apply { this.meme = renderer(editor).memeValue }.imageRect(1000, 1000))
    }

    @Test
    fun theSavedPhotoHasTheColourPatternOrGradientAroundThePicture() {
        TestMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.requiredPermissions())
        val editor = topPadding()
        // Setting screen 13 brings up the background panel, which is looked up as
        // MemeBackgroundFragment.
        editor.getViewModel().screen.value = 13
        idle()
        val background = EditorPanels.fragment<MemeBackgroundFragment>(editor).requireView()
        // The true argument makes the picker notify its listener, so the colour reaches the meme's
        // background.
        background.findViewById<ColorPickerView>(R.id.cpv_color_picker_view).setColor(Color.RED, true)
        idle()
        var picture = savePng(editor)
        // The point (20, 2) lies in the caption band, which takes the background colour. The point
        // (20, 20) lies on the blue photo.
        assertEquals(Color.RED, picture.getPixel(20, 2))
        assertEquals(Color.BLUE, picture.getPixel(20, 20))

        val tabs = background.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        idle()
        val patterns = background.findViewById<RecyclerView>(R.id.rv_bg_pattern)
        assertEquals(3, patterns.adapter!!.itemCount)
        pick(patterns, 0)
        // The pattern is only checked in the renderer's meme value, not in a saved picture.
        assertTrue(renderer(editor).memeValue.background is ItemPattern)

        tabs.getTabAt(2)!!.select()
        idle()
        pick(background.findViewById(R.id.rv_bg_gradient), 0)
        picture = savePng(editor)
        val top = picture.getPixel(20, 0)
        val expected = 0xFFFFF1BC.toInt()
        // The blue, green and red channels (shifts 0, 8 and 16) may each differ from the expected
        // colour by up to 4. Alpha is not compared.
        for (shift in listOf(0, 8, 16)) assertTrue(abs((top shr shift and 0xFF) - (expected shr shift and 0xFF)) <= 4)
        assertEquals(Color.BLUE, picture.getPixel(20, 20))
    }
}
