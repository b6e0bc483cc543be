/*
 * Image decoration panel: its second list offers two actions, bundled stickers from a bottom sheet
 * or a photo from the gallery, and each ends by posting a new ImageSticker as the view model's
 * newSticker. Its acceptsSticker admits only video and image stickers.
 */
package app.background

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.dragadapter.ItemHost
import app.ui.adapter.DecorationTypeAdapter
import com.valmenix.memegenerator.model.editor.ItemDecorationType
import com.valmenix.memegenerator.ui.gallery.ActivityGallery
import media.MediaType
import com.valmenix.memegenerator.mediastore.media.PickerType
import layer.Layer
import stickers.ImageSticker
import stickers.VideoSticker
import types.DecorationType

class DecorationFragment : StickerListFragment() {

    companion object {
        const val DEFAULT_POSITION3 = 0
    }
    val decorationTypeAdapter = DecorationTypeAdapter()

    val decorationTypeListener = object : ItemHost() {
        override fun onItemClick(position: Int) {

            // rotateId carries the row's DecorationType; types other than sticker and image fall
            // to the empty else and do nothing.
            val typeActionId = (decorationTypeAdapter.getItem(position) as ItemDecorationType).rotateId

            when (typeActionId) {
                DecorationType.DECORATION_STICKER -> {

                    with(StickerSheetFragment()) {
                        // The sheet reports a chosen asset path to AssetStickerListener, which
                        // builds the sticker for this fragment's view model.
                        assetListener = AssetStickerListener(this@DecorationFragment)
                        show(this@DecorationFragment.parentFragmentManager, "")
                    }
                }

                // An exception from launching the gallery is caught with no further action.
                DecorationType.DECORATION_IMAGE ->  try {
                    imagePickerLauncher.launch(Intent(requireContext(), ActivityGallery::class.java).apply {
                        putExtra("extra_media_type", MediaType.MEDIA_PHOTO)
                        putExtra("extra_picker_type", PickerType.STICKER_PICKER)
                    })
                }catch (ex : Exception) {

                }

                else -> {}

            }
        }
    }

    /**
     * Registered as a property initializer, during construction, because registerForActivityResult
     * must be called before the fragment is created.
     */
    val imagePickerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val uri = result.data?.data
        // A sticker is made only for an OK result with a picked photo. Cancelling adds nothing.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            val sticker = ImageSticker(requireContext())
            // decodeStream returns null when the photo cannot be decoded.
            sticker.setBitmap(requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) })
            viewModel.newSticker.value = sticker
        }
    }

    override fun onStart() {
        super.onStart()

        val listToShow = listOf(
            ItemDecorationType(DecorationType.DECORATION_STICKER),
            ItemDecorationType(DecorationType.DECORATION_IMAGE)
        )

        // The add button is hidden, and this panel's actions come from the type list instead.
        binding!!.image.visibility = View.GONE

        binding!!.listSecond.visibility = View.VISIBLE

        decorationTypeAdapter.host = decorationTypeListener

        // Set on every start: two rows, sticker then image.
        decorationTypeAdapter.setItems(listToShow)

        binding!!.listSecond.adapter = decorationTypeAdapter
    }

    override fun acceptsSticker(sticker: Layer): Boolean {
        return sticker is VideoSticker || sticker is ImageSticker
    }

}
