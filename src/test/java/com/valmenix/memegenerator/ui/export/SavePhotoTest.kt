/*
 * Checks the photo save path of ExportActivity under Robolectric. openEditor loads a 40x30 PNG,
 * red on the left and blue on the right, sheet opens the save sheet, and the output is read back
 * from the test media store's images collection and the studio database. The tests cover a rotated
 * PNG save, how the sheet sizes its output with and without premium, and that cancel writes
 * nothing.
 */
package com.valmenix.memegenerator.ui.export

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.studio.StudioRepository
import com.valmenix.memegenerator.testing.StudioDatabaseReset
import com.valmenix.memegenerator.testing.TestMediaStore
import app.background.SaveSettingPhotoFragment
import media.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import premium.PremiumManager
import utils.PermissionUtils
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavePhotoTest {
    @get:Rule
    val studio = StudioDatabaseReset()
    private lateinit var store: TestMediaStore

    @Before
    fun setUp() {
        store = TestMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.requiredPermissions())
    }

    /** A 40x30 photo, red on its left half and blue on its right. */
    private fun openEditor(): ExportActivity {
        val source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // Red for x below 20 and blue from 20 on, so a turn shows up as the red half moving.
        for (x in 0 until 40) for (y in 0 until 30) source.setPixel(x, y, if (x < 20) Color.RED else Color.BLUE)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        file.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .setData(Uri.fromFile(file)).putExtra("extra_target_type", MediaType.MEDIA_PHOTO)
        val editor = Robolectric.buildActivity(ExportActivity::class.java, intent).setup().visible().get()
        // sourceType being set is taken as the editor having loaded the photo.
        TestMediaStore.waitFor { editor.getViewModel().sourceType.value != null }
        return editor
    }

    private fun sheet(editor: ExportActivity): SaveSettingPhotoFragment {
        editor.binding.exportButton.performClick()
        // Draining the main looper runs the fragment transaction so findFragmentByTag can see the
        // sheet.
        shadowOf(Looper.getMainLooper()).idle()
        return editor.supportFragmentManager.findFragmentByTag("save") as SaveSettingPhotoFragment
    }

    private fun savedItems(): List<Uri> = RuntimeEnvironment.getApplication().contentResolver
        .query(Uri.parse("content://media/external/images/media"), arrayOf("_id"), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) Uri.parse("content://media/external/images/media/${c.getLong(0)}") else null }.toList() }

    @Test
    fun aRotatedPhotoSavedAsPngIsANewTurnedPngInTheStoreAndTheStudio() {
        val editor = openEditor()
        // Setting the rotation on the view model skips the rotate panel.
        editor.getViewModel().rotationValue.rotation = 90
        val sheet = sheet(editor)
        sheet.requireView().findViewById<android.widget.RadioButton>(R.id.rbFormatPNG).performClick()
        sheet.requireView().findViewById<android.view.View>(R.id.btnOK).performClick()
        // Waits for state 2, the state these tests take as a finished save.
        TestMediaStore.waitFor { editor.getViewModel().exportState.value?.state == 2 }

        val saved = savedItems().single()
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        assertEquals("image/png", resolver.getType(saved))
        val picture = resolver.openInputStream(saved)!!.use { BitmapFactory.decodeStream(it) }
        // A 90° turn makes the 40x30 photo 30 wide and 40 tall.
        assertEquals(30, picture.width)
        assertEquals(40, picture.height)
        // Turned right: the left (red) half is now on top.
        assertEquals(Color.RED, picture.getPixel(15, 5))
        // Row 35 lies in the lower half of the 40-pixel height, where the blue half now is.
        assertEquals(Color.BLUE, picture.getPixel(15, 35))

        var recorded = emptyList<String?>()
        thread { recorded = StudioRepository.getAllStudioItem().map { Uri.parse(it.uri).lastPathSegment } }.join()
        // Only last path segments are compared, so the studio item must point at the same store
        // row even if the Uri's form differs.
        assertEquals(listOf(saved.lastPathSegment), recorded)
        assertTrue(PremiumManager.getInstance().analytics.events.contains("photo_saved"))
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }

    @Test
    fun theSheetFitsALargePhotoTo800PixelsUnlessPremium() {
        val editor = openEditor()
        // A 1920x1080 bitmap replaces the loaded photo so the sheet has a large source to fit.
        editor.getViewModel().sourceType.value = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)
        var sheet = sheet(editor)
        assertEquals(800, sheet.outputWidth)
        // Fitting to 800 keeps 16:9: 1080 * 800 / 1920 = 450.
        assertEquals(450, sheet.outputHeight)
        sheet.dismiss()
        PremiumManager.getInstance().premium = true
        try {
            sheet = sheet(editor)
            assertEquals(1280, sheet.outputWidth)
            // With premium the limit is 1280, giving 1080 * 1280 / 1920 = 720.
            assertEquals(720, sheet.outputHeight)
        } finally {
            // PremiumManager is a shared instance, so premium is reset in finally to keep it out
            // of later tests.
            PremiumManager.getInstance().premium = false
        }
    }

    @Test
    fun cancelClosesTheSheetAndSavesNothing() {
        val editor = openEditor()
        val sheet = sheet(editor)
        sheet.requireView().findViewById<android.view.View>(R.id.btnCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!sheet.isAdded)
        // No export parameters were set, so no save was ever requested.
        assertNull(editor.getViewModel().exportParams.value)
        assertEquals(emptyList<Uri>(), savedItems())
    }
}
