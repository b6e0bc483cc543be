/*
 * Shows a bottom sheet that lists the frames of a FrameSelection, lets the user reorder them by
 * dragging and choose which ones are selected, and opens a gallery to append more media.
 * onCreateView checks the required child views and builds the binding. onViewCreated then connects
 * the activity-scoped EditorViewModel, the FrameThumbDelegate adapter with frameListener as its
 * host, an observer on gifSource, and the add buttons. Reorders and selection changes edit the
 * shared FrameSelection while holding its monitor, refresh it, and post EditorEvent.FRAME_UPDATE
 * to the view model. The binding is only usable between onCreateView and onDestroyView.
 */
package app.background

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.dragadapter.ItemHost
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.daasuu.bl.BubbleLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.FramePickerBinding
import com.valmenix.memegenerator.R
import frames.Frame
import frames.FrameSelection
import com.valmenix.memegenerator.ui.gallery.ActivityGallery
import app.ui.adapter.FrameThumbDelegate
import media.MediaType
import com.valmenix.memegenerator.mediastore.media.PickerType
import event.EditorEvent
import viewmodel.EditorViewModel
import java.util.Collections

class FramePickerFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! outside that window
     * throws.
     */
    var binding: FramePickerBinding? = null
    val fragmentTag = "frame_picker"
    lateinit var viewModel: EditorViewModel
    lateinit var mediaAdapter: FrameThumbDelegate
    /**
     * While this is null, drags are ignored and a secondary click only shows the toast; every read
     * of its lists in this class locks on the selection object itself.
     */
    @JvmField
    var frameSelection: FrameSelection? = null
    /**
     * Registered during construction, because the activity result API needs registration before
     * the fragment is started; results from the gallery opened by openGallery go to
     * FrameAppendCallback.
     */
    val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FrameAppendCallback(this)
    )
    /**
     * Receives drag moves, primary clicks and secondary clicks from the adapter, each as an
     * adapter position.
     */
    val frameListener: ItemHost = object : ItemHost() {
        override fun onItemMove(fromPosition: Int, toPosition: Int) {
            val frames: FrameSelection? = frameSelection
            if (frames != null) {
                synchronized(frames) {
                    val size = frames.frames.size
                    // Both positions must index the current list; an out-of-range move leaves the
                    // list untouched, but FRAME_UPDATE is still posted.
                    if (fromPosition >= 0 && toPosition >= 0 && fromPosition < size && toPosition < size) {
                        // move the frame one neighbour swap at a time
                        if (fromPosition < toPosition) {
                            // Example: a move from 1 to 4 swaps (1,2), (2,3) and (3,4), so the
                            // dragged frame ends at 4 and the frames that were at 2 to 4 each
                            // shift down one place.
                            var i = fromPosition
                            while (i < toPosition) {
                                Collections.swap(frames.frames, i, i + 1)
                                i++
                            }
                        } else {
                            // Example: a move from 4 to 1 gives stop 2 and swaps (4,3), (3,2) and
                            // (2,1), breaking after the swap made with i == stop; when from equals
                            // to, stop is above i and nothing is swapped.
                            val stop = toPosition + 1
                            var i = fromPosition
                            if (stop <= i) {
                                while (true) {
                                    Collections.swap(frames.frames, i, i - 1)
                                    if (i == stop) {
                                        break
                                    }
                                    i--
                                }
                            }
                        }
                        // Runs while the lock is still held and after all swaps, so the selection
                        // is refreshed once per move call.
                        frames.refresh()
                    }
                }
                // Posted outside the lock on every call with a non-null selection, even when the
                // positions were rejected.
                viewModel.editorEvent.value = EditorEvent.FRAME_UPDATE
            }
        }

        override fun onItemClick(position: Int) {
            val frame: Frame = mediaAdapter.getItem(position) as Frame
        }

        override fun onItemSecondaryClick(position: Int) {
            val frame: Frame = mediaAdapter.getItem(position) as Frame
            val frames: FrameSelection? = frameSelection
            if (frames != null) {
                // Only the count is read under the lock; the frame's own flag is read and flipped
                // outside it.
                val count = synchronized(frames) {
                    frames.selected.size
                }
                // A frame is selected at any time, and unselected only while more than two frames
                // are selected. Otherwise nothing changes and a toast is shown instead.
                if (count > 2 || !frame.selected) {
                    // Example: with three frames selected, clicking a selected frame clears it and
                    // leaves two; with two selected, the same click falls through to the toast.
                    // Using xor true simply inverts the flag.
                    frame.selected = frame.selected xor true
                    mediaAdapter.notifyItemChanged(position)
                    // The field is read again instead of reusing frames; if it is null here, the
                    // refresh and label update are skipped and the method still returns without a
                    // toast.
                    val frames2: FrameSelection? = frameSelection
                    if (frames2 != null) {
                        frames2.refresh()
                        val selectedCount = binding!!.selectedCount
                        val count2 = synchronized(frames2) {
                            frames2.selected.size
                        }
                        // The label shows the count read under the lock after the refresh.
                        selectedCount.setText(count2.toString())
                        viewModel.editorEvent.value = EditorEvent.FRAME_UPDATE
                    }
                    return
                }
            }
            // Reached when the selection is null, or when the clicked frame is selected and two or
            // fewer frames are selected.
            Toast.makeText(
                this@FramePickerFragment.requireContext(),
                R.string.gif_2_frames,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Hides the bubble first, then starts the gallery with the media type and
     * PickerType.GIF_APPEND as extras; the result arrives through galleryLauncher.
     */
    fun openGallery(mediaType: MediaType?) {
        binding!!.layoutBubble.setVisibility(View.GONE)
        val intent = Intent(requireContext(), ActivityGallery::class.java)
        intent.putExtra("extra_media_type", mediaType)
        intent.putExtra("extra_picker_type", PickerType.GIF_APPEND)
        galleryLauncher.launch(intent)
    }

    /** Shows or hides the add buttons' bubble. */
    fun toggleBubble() {
        val bubble = binding!!.layoutBubble
        bubble.visibility = if (bubble.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Passes the selection's frame list reference to the adapter, read under the lock; the label
     * is set from the size of selected.
     */
    fun updateFrames(frames: FrameSelection) {
        val allFrames = synchronized(frames) {
            frames.frames
        }
        mediaAdapter.setItems(allFrames)
        (binding!!.selectedCount).setText(frames.selected.size.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required child is looked up, and a missing one fails at once with its resource
        // name, before any binding exists.
        val view = inflater.inflate(R.layout.fragment_frame_picker, container, false)
        val btnAddFrame: View? = view.findViewById<View>(R.id.btn_add_frame)
        if (btnAddFrame == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.btn_add_frame)
            )
        }

        val btnAddGif: View? = view.findViewById<View>(R.id.btn_add_gif)
        if (btnAddGif == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.btn_add_gif)
            )
        }

        val btnAddPhoto: View? = view.findViewById<View>(R.id.btn_add_photo)
        if (btnAddPhoto == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.btn_add_photo)
            )
        }

        val btnAddVideo: View? = view.findViewById<View>(R.id.btn_add_video)
        if (btnAddVideo == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.btn_add_video)
            )
        }

        val layoutBubble: View? = view.findViewById<View>(R.id.layout_bubble)
        if (layoutBubble == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.layout_bubble)
            )
        }

        val rvFrames: View? = view.findViewById<View>(R.id.rvFrames)
        if (rvFrames == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.rvFrames)
            )
        }

        val selectedCount: View? = view.findViewById<View>(R.id.selectedCount)
        if (selectedCount == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.selectedCount)
            )
        }

        // The layout root must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        binding = FramePickerBinding(
            root,
            btnAddFrame as AppCompatImageView?,
            btnAddGif as AppCompatImageView?,
            btnAddPhoto as AppCompatImageView?,
            btnAddVideo as AppCompatImageView?,
            layoutBubble as BubbleLayout?,
            rvFrames as RecyclerView?,
            selectedCount as AppCompatTextView?
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; any handler that uses binding!! must not run after this
        // point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this fragment shares one EditorViewModel instance with
        // everything else in that activity that asks for it.
        viewModel = ViewModelProvider(
            requireActivity()
        ).get(EditorViewModel::class.java)
        mediaAdapter = FrameThumbDelegate(
            binding!!.rvFrames
        )
        mediaAdapter.host = frameListener
        binding!!.rvFrames.setHasFixedSize(true)
        binding!!.rvFrames.setAdapter(mediaAdapter)
        // Tied to the view lifecycle, so updates stop at onDestroyView, before the binding is
        // cleared.
        viewModel.gifSource.observe(
            getViewLifecycleOwner(),
            GifSourceObserver(this)
        )
        // The second argument is passed into listener classes that SaveSettingFragment also uses
        // with other values.
        binding!!.btnAddFrame.setOnClickListener(FrameAddClickListener(this, 0))
        binding!!.btnAddGif.setOnClickListener(GifAddClickListener(this, 0))
        binding!!.btnAddPhoto.setOnClickListener(PhotoAddClickListener(this, 2))
        binding!!.btnAddVideo.setOnClickListener(VideoAddClickListener(this, 0))
    }
}
