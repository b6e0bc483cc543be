/*
 * Shows a bottom sheet of media details held in seven text views. onCreateView checks the views in
 * a fixed order and builds MediaDetailBinding only when all are present; onViewCreated then
 * observes mediaInfo from the activity's MediaViewModel for as long as the sheet's view lives, and
 * onDestroyView drops the binding.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.background.MediaObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmenix.memegenerator.R
import mediaviewer.MediaViewModel
import viewbinding.MediaDetailBinding

class MediaDetailSheet : BottomSheetDialogFragment() {
  var binding: MediaDetailBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val root = inflater.inflate(R.layout.fragment_media_detail, container, false)
    // id of the first required view that could not be found
    var missingId = R.id.tv_media_duration
    // missingId is moved forward just before each lookup, so a failed lookup throws with that
    // view's name; for example, with duration and frame present but no height view, missingId is
    // tv_media_height when the throw is reached.
    val durationView = root.findViewById<View>(R.id.tv_media_duration) as AppCompatTextView?
    if (durationView != null) {
      missingId = R.id.tv_media_frame
      val frameView = root.findViewById<View>(R.id.tv_media_frame) as AppCompatTextView?
      if (frameView != null) {
        missingId = R.id.tv_media_height
        val heightView = root.findViewById<View>(R.id.tv_media_height) as AppCompatTextView?
        if (heightView != null) {
          missingId = R.id.tv_media_name
          val nameView = root.findViewById<View>(R.id.tv_media_name) as AppCompatTextView?
          if (nameView != null) {
            missingId = R.id.tv_media_path
            val pathView = root.findViewById<View>(R.id.tv_media_path) as AppCompatTextView?
            if (pathView != null) {
              missingId = R.id.tv_media_size
              val sizeView = root.findViewById<View>(R.id.tv_media_size) as AppCompatTextView?
              if (sizeView != null) {
                missingId = R.id.tv_media_width
                val widthView = root.findViewById<View>(R.id.tv_media_width) as AppCompatTextView?
                if (widthView != null) {
                  val layout = root as LinearLayout
                  binding = MediaDetailBinding(layout, durationView, frameView, heightView, nameView, pathView, sizeView, widthView)
                  return layout
                }
              }
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  /**
   * The observer is bound to viewLifecycleOwner, so it stops before onDestroyView clears the
   * binding and does not outlive the views.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    ViewModelProvider(requireActivity()).get(MediaViewModel::class.java).mediaInfo.observe(viewLifecycleOwner, MediaObserver(1, this))
  }
}
