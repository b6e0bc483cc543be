/*
 * Drives the photo editor under Robolectric with a 400x200 picture, red on the left half and blue
 * on the right, so a check can tell which part survived. Each test opens a panel by setting the
 * view model's screen (4 crop, 6 colour, 7 filter) and acts on its list or controls. It then reads
 * back the renderer's crop, its filter chain, or the PNG saved to the test media store. The last
 * test builds an ImageRenderer alone and drains its task queue by hand.
 */
package com.valmenix.memegenerator.ui.export

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.background.ColorFragment
import app.background.CropFragment
import app.background.FilterFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.testing.EditorPanels
import com.valmenix.memegenerator.testing.EditorPanels.click
import com.valmenix.memegenerator.testing.EditorPanels.idle
import com.valmenix.memegenerator.testing.EditorPanels.pick
import com.valmenix.memegenerator.testing.EditorPanels.renderer
import com.valmenix.memegenerator.testing.EditorPanels.savePng
import com.valmenix.memegenerator.testing.StudioDatabaseReset
import com.valmenix.memegenerator.testing.TestMediaStore
import filter.Filter
import media.MediaType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import render.ImageRenderer
import com.valmenix.memegenerator.model.editor.CropValue
import com.valmenix.memegenerator.model.editor.RotationValue
import types.CropType
import utils.PermissionUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropColourFilterTest {
    /**
     * Closes the app's shared studio database after each test, so the next test opens a fresh one.
     */
    @get:Rule
    val studio = StudioDatabaseReset()

    /** The editor with a 400x200 photo, red on its left half and blue on its right. */
    private fun openEditor(): ExportActivity {
        val source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        // The colour boundary at x = 200 lets a saved crop be checked by sampling one pixel on
        // either side of it.
        for (x in 0 until 400) for (y in 0 until 200) source.setPixel(x, y, if (x < 200) Color.RED else Color.BLUE)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "wide.png")
        file.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .setData(Uri.fromFile(file)).putExtra("extra_target_type", MediaType.MEDIA_PHOTO)
        val editor = Robolectric.buildActivity(ExportActivity::class.java, intent).setup().visible().get()
        // The photo decodes in the background. Waiting on sourceType gives the preview a picture
        // before any panel is opened.
        TestMediaStore.waitFor { editor.getViewModel().sourceType.value != null }
        return editor
    }

    /**
     * Only crop and filter panels come here, and each keeps its choices in a list with its own id.
     */
    private fun list(fragment: androidx.fragment.app.Fragment) = fragment.requireView().findViewById<RecyclerView>(
        if (fragment is CropFragment) R.id.rvCrop else R.id.rvFilter)

    @Test
    fun aSquareCropOfAWidePhotoShowsInThePreviewAndTheSavedPhoto() {
        // The save step needs the media store and the storage permissions. The other tests save
        // nothing, so they skip both.
        TestMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.requiredPermissions())
        val editor = openEditor()
        editor.getViewModel().screen.value = 4
        idle()
        assertEquals(View.VISIBLE, editor.previewFragment.binding!!.cropView.visibility)
        pick(list(EditorPanels.fragment<CropFragment>(editor)), CropType.CROP_11.ordinal)
        click(editor.binding.applyButton)

        assertEquals(View.GONE, editor.previewFragment.binding!!.cropView.visibility)
        // A square of a 400x200 photo is 200 wide, half the width, so glSize is (0.5, 1). Centred,
        // it starts at x = 100, which is 0.25 of the width, so glPos is (0.25, 0).
        assertArrayEquals(floatArrayOf(0.5f, 1f), renderer(editor).cropValue.glSize, 0f)
        assertArrayEquals(floatArrayOf(0.25f, 0f), renderer(editor).cropValue.glPos, 0f)

        val picture = savePng(editor)
        assertEquals(200, picture.width)
        assertEquals(200, picture.height)
        // The square is the middle of the photo: red on its left, blue on its right.
        assertEquals(Color.RED, picture.getPixel(50, 100))
        assertEquals(Color.BLUE, picture.getPixel(150, 100))
    }

    @Test
    fun aFreeCropDraggedSmallerIsKeptByBack() {
        val editor = openEditor()
        editor.getViewModel().screen.value = 4
        idle()
        val overlay = editor.previewFragment.binding!!.cropView.cropOverlayView
        // The photo is fitted inside the overlay by the smaller of the two ratios, so it shows at
        // 400*scale by 200*scale, centred.
        val scale = minOf(overlay.width / 400f, overlay.height / 200f)
        // The lower right corner of the whole photo, dragged up and left by a quarter of it.
        val cornerX = (overlay.width + 400 * scale) / 2
        val cornerY = (overlay.height + 200 * scale) / 2
        val time = SystemClock.uptimeMillis()
        // Dragging the corner back by 100 and 50 photo pixels leaves a crop from (0,0) to
        // (300,150). That is three quarters of each side, the Rect and glSize that Back must keep.
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, cornerX, cornerY),
                Triple(MotionEvent.ACTION_MOVE, cornerX - 100 * scale, cornerY - 50 * scale),
                Triple(MotionEvent.ACTION_UP, cornerX - 100 * scale, cornerY - 50 * scale))) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        click(editor.binding.screenBackButton)

        assertEquals(android.graphics.Rect(0, 0, 300, 150), editor.getViewModel().getCropValue().cropRect)
        assertArrayEquals(floatArrayOf(0.75f, 0.75f), renderer(editor).cropValue.glSize, 0f)
    }

    @Test
    fun fullBrightnessOnTheColourPanelBrightensThePreview() {
        val editor = openEditor()
        editor.getViewModel().screen.value = 6
        idle()
        val rows = (EditorPanels.fragment<ColorFragment>(editor).requireView() as ViewGroup).getChildAt(0) as ViewGroup
        // The slider is reached by its position in the panel's layout, so reordering the rows or
        // their children breaks this lookup.
        val brightness = (rows.getChildAt(0) as ViewGroup).getChildAt(1) as SeekBar
        brightness.progress = 100
        idle()
        assertEquals(1f, renderer(editor).filterChain.brightnessFilter.brightness)
    }

    @Test
    fun aPickedFilterIsDrawnLastAndNoneDrawsThePictureUnchanged() {
        val editor = openEditor()
        editor.getViewModel().screen.value = 7
        idle()
        val chain = renderer(editor).filterChain
        val filters = list(EditorPanels.fragment<FilterFragment>(editor))
        // The GL thread does not run here, so the queue is drained by hand, without the photo's
        // upload.
        renderer(editor).pendingTasks.clear()
        pick(filters, 1)
        ImageRenderer.drainQueue(renderer(editor).pendingTasks)
        // After a tap on position 1, the last filter must be the very object the chain keeps as
        // defaultFilter, at the end of eight filters.
        val grey = chain.filters.last()
        assertSame(chain.defaultFilter, grey)
        assertNotEquals(Filter.PASSTHROUGH_SHADER, grey.fragmentShader)
        assertEquals(8, chain.filters.size)

        // Position 0 restores the passthrough shader at the end and takes the picked filter out of
        // the chain.
        pick(filters, 0)
        ImageRenderer.drainQueue(renderer(editor).pendingTasks)
        assertEquals(Filter.PASSTHROUGH_SHADER, chain.filters.last().fragmentShader)
        assertEquals(false, chain.filters.contains(grey))
    }

    @Test
    fun aFlipMirrorsThePictureWithinItsCrop() {
        val renderer = ImageRenderer()
        renderer.setCrop(CropValue().apply { glSize = floatArrayOf(0.5f, 1f) })
        renderer.setRotation(RotationValue().apply { flipX = true })
        ImageRenderer.drainQueue(renderer.pendingTasks)
        // The buffer is rewound first, so the eight floats, four corners as x,y pairs, are read
        // from its start.
        val coords = FloatArray(8).also { renderer.texBuffer.position(0); renderer.texBuffer.get(it) }
        // The left half of the picture, its right edge now on the left.
        assertArrayEquals(floatArrayOf(0.5f, 1f, 0f, 1f, 0.5f, 0f, 0f, 0f), coords, 0f)
    }
}
