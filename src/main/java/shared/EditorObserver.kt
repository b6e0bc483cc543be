package shared

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.background.PreviewFragment
import viewmodel.EditorViewModel

/**
 * Loads the editor's source for the preview: kind 1 decodes the picked photo at the Uri into the
 * view model's source bitmap, which is null when the Uri cannot be read as a picture.
 */
class EditorObserver(private val fragment: PreviewFragment, private val kind: Int) : Observer<Uri> {

    override fun onChanged(value: Uri) {
        if (kind != 1) return
        val viewModel = ViewModelProvider(fragment.requireActivity())[EditorViewModel::class.java]
        viewModel.sourceType.value = try {
            fragment.requireContext().contentResolver.openInputStream(value)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }
}
