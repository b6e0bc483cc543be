package com.valmenix.memegenerator.testing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.background.SaveSettingPhotoFragment
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.ui.export.ExportActivity
import layer.Layer
import media.MediaType
import mediaview.ImageMediaView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import render.EditorImageRenderer
import java.io.File

/**
 * The editor on one of its panels, and touches on its preview's sticker layer.
 */
object EditorPanels {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** A photo file of the given size and colour. */
    fun photo(width: Int, height: Int, color: Int, name: String = "photo.png"): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Types a hex colour into the colour picker that the manager shows, then confirms it with OK. */
    fun pickHex(manager: FragmentManager, hex: String): DialogFragment {
        val picker = manager.fragments.single() as DialogFragment
        val field = picker.requireView().findViewById<EditText>(R.id.cpv_hex)
        field.requestFocus()
        field.setText(hex)
        click(picker.requireView().findViewById(R.id.btnOK))
        return picker
    }

    /** The editor with the photo, a blue 40x30 one unless given, on the panel of the given fragmentId. */
    fun open(screen: Int, source: Uri = photo(40, 30, Color.BLUE)): ExportActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .setData(source).putExtra("extra_target_type", MediaType.MEDIA_PHOTO)
        val editor = Robolectric.buildActivity(ExportActivity::class.java, intent).setup().visible().get()
        TestMediaStore.waitFor { editor.getViewModel().sourceType.value != null }
        editor.getViewModel().screen.value = screen
        idle()
        return editor
    }

    /** The renderer that the preview of a photo hands its edits to. */
    fun renderer(editor: ExportActivity): EditorImageRenderer =
        (editor.previewFragment.baseView as ImageMediaView).renderer.imageRenderer

    /** A tap on the list's item at the position. */
    fun pick(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        idle()
        click(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun savedPhotos(editor: ExportActivity): List<Long> = editor.contentResolver
        .query(Uri.parse("content://media/external/images/media"), arrayOf("_id"), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }

    /** Saves the edited photo as a PNG and reads back the new picture in the store. */
    fun savePng(editor: ExportActivity): Bitmap {
        val before = savedPhotos(editor)
        click(editor.binding.exportButton)
        val sheet = editor.supportFragmentManager.findFragmentByTag("save") as SaveSettingPhotoFragment
        click(sheet.requireView().findViewById(R.id.rbFormatPNG))
        click(sheet.requireView().findViewById(R.id.btnOK))
        TestMediaStore.waitFor { editor.getViewModel().exportState.value?.state == 2 }
        val item = Uri.parse("content://media/external/images/media/${(savedPhotos(editor) - before.toSet()).single()}")
        return editor.contentResolver.openInputStream(item)!!.use { BitmapFactory.decodeStream(it) }
    }

    inline fun <reified T> fragment(editor: ExportActivity): T =
        editor.supportFragmentManager.fragments.filterIsInstance<T>().single()

    fun layers(editor: ExportActivity): List<Layer> = editor.previewFragment.binding!!.stickerView.stickers

    /** Where the layer's own point (x, y) is on the sticker layer. */
    fun at(layer: Layer, x: Float, y: Float) = floatArrayOf(x, y).also { layer.matrix.mapPoints(it) }

    fun touch(editor: ExportActivity, action: Int, at: FloatArray) {
        val time = SystemClock.uptimeMillis()
        editor.previewFragment.binding!!.stickerView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0], at[1], 0))
        idle()
    }

    /** A tap at the layer's upper left corner, where the selected layer's remove handle is. */
    fun tapCorner(editor: ExportActivity, layer: Layer) {
        val corner = at(layer, 0f, 0f)
        touch(editor, MotionEvent.ACTION_DOWN, corner)
        touch(editor, MotionEvent.ACTION_UP, corner)
    }
}
