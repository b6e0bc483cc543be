package shared

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.background.PreviewFragment
import com.valmenix.memegenerator.media.view.VideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.EditorViewModel

/**
 * Loads the editor's source for the preview: kind 1 hands a video's Uri to the video view, and
 * decodes a photo at the Uri, off the main thread, into the view model's source bitmap, which is
 * null when the Uri cannot be read as a picture.
 */
class EditorObserver(private val fragment: PreviewFragment, private val kind: Int) : Observer<Uri> {

    override fun onChanged(value: Uri) {
        if (kind != 1) return
        // A video plays from its Uri.
        (fragment.baseView as? VideoView)?.let { return it.setDataSource(value) }
        val viewModel = ViewModelProvider(fragment.requireActivity())[EditorViewModel::class.java]
        val resolver = fragment.requireContext().contentResolver
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sourceType.value = withContext(Dispatchers.IO) {
                try {
                    resolver.openInputStream(value)?.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
