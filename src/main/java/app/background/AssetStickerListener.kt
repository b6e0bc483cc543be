/*
 * Turns an asset path picked in the sticker sheet into an image sticker: the asset is decoded to a
 * bitmap and the sticker is posted as the shared view model's newSticker.
 */
package app.background

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import stickers.BitmapSticker
import stickers.ImageSticker

class AssetStickerListener(val fragment: DecorationFragment) : StickerSheetFragment.OnAssetSelectedListener {
    override fun onAssetPicked(stickerPath: String) {
        val sticker: BitmapSticker = ImageSticker(fragment.requireContext())
        val assets = sticker.context.assets
        // A read failure is printed and gives a null bitmap, and the sticker is still set and
        // posted.
        val bitmap: Bitmap? = try {
            assets.open(stickerPath).use { BitmapFactory.decodeStream(it) }
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
        sticker.setBitmap(bitmap)
        fragment.viewModel.newSticker.value = sticker
    }
}
