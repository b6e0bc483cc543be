/*
 * Shows a single image: onCreateView binds the layout's image view, and setUpPreview observes
 * uriState on the activity-scoped MediaViewModel with the view lifecycle, so observation ends when
 * the view is destroyed.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import app.background.IndexedObserver
import base.BaseFragment
import com.valmenix.memegenerator.R
import image.ImageViewBinding
import mediaviewer.MediaViewModel

class ImageViewFragment : BaseFragment() {

  var binding: ImageViewBinding? = null
  lateinit var viewModel: MediaViewModel

  override fun setUpPreview() {
    viewModel = ViewModelProvider(requireActivity()).get(MediaViewModel::class.java)
    viewModel.uriState.observe(viewLifecycleOwner, IndexedObserver(2, this))
  }

  /**
   * Throws NullPointerException naming imageView when the layout lacks it; otherwise the binding
   * is stored and its root, the inflated LinearLayout, is returned.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val root = inflater.inflate(R.layout.fragment_view_image, container, false)
    val imageView = root.findViewById<View>(R.id.imageView) as AppCompatImageView?
    if (imageView == null) {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imageView))
    }
    binding = ImageViewBinding(root as LinearLayout, imageView)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }
}
