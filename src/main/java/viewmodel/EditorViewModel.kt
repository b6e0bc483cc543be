package viewmodel

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmenix.memegenerator.model.editor.ColorValue
import com.valmenix.memegenerator.model.editor.CropValue
import com.valmenix.memegenerator.model.editor.ExportParam
import com.valmenix.memegenerator.model.editor.ItemAssert
import com.valmenix.memegenerator.model.editor.ItemFont
import com.valmenix.memegenerator.model.editor.ItemPattern
import com.valmenix.memegenerator.model.editor.MemeValue
import com.valmenix.memegenerator.model.editor.RawParam
import com.valmenix.memegenerator.model.editor.RotationValue
import event.EditorEvent
import frames.FrameSelection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import layer.Layer
import media.MediaType
import model.PaintSettings
import preview.PreviewState
import types.FilterEffect
import utils.AssetUtils

/**
 * The editor's state, shared by the editor activity, its preview and its panels.
 */
class EditorViewModel : ViewModel() {
    var mediaType = MediaType.MEDIA_INVALID

    /** The panel shown under the preview, by its fragmentId; 0 is the tool strip. */
    val screen = MutableLiveData<Int>()

    val mediaUri = MutableLiveData<Uri>()

    /** The decoded source picture; null when it could not be read. */
    val sourceType = MutableLiveData<Bitmap?>()

    /** The rotation and flips; a new value goes to the preview through editorState. */
    var rotationValue = RotationValue()
        set(value) {
            field = value
            editorState.value = value
        }
    val editorState = MutableLiveData<RotationValue>()

    /** The crop, posted when a ratio is picked or the crop is kept. */
    val cropData = MutableLiveData<CropValue>()

    /** The part of the source that the crop view shows as cropped, in source pixels. */
    val mediaRect = MutableLiveData<Rect>()

    /** The colour panel's values, for the preview. */
    val request = MutableLiveData<ColorValue>()

    /** The filter effect that the filter panel picked. */
    val filterType = MutableLiveData<FilterEffect.FilterType>()

    /** Where the picture sits in the meme and what is around it. */
    val memeValue = MutableLiveData<MemeValue>()

    /** The meme background patterns: the pictures of their folder among the app's assets. */
    val patterns = MutableLiveData<List<ItemPattern>>()

    /** The size and kind of the picture to save, for the save sheet. */
    val rawParams = MutableLiveData<RawParam>()

    /** The settings the user saves with. */
    val exportParams = MutableLiveData<ExportParam>()

    val exportState = MutableLiveData<PreviewState>()
    val resetEvent = MutableLiveData<Any>()
    val editorEvent = MutableLiveData<EditorEvent>()

    /** The frames of a GIF meme, once they are read. */
    val gifSource = MutableLiveData<FrameSelection>()

    /** The rate a GIF meme plays at, 1 as it was made. */
    val studioState = MutableLiveData<Float>()

    /** Whether a GIF meme plays there and back (boomerang). */
    val mediaScroll = MutableLiveData<Boolean>()

    /** Whether a GIF meme plays backwards. */
    val timeLiveVideo = MutableLiveData<Boolean>()

    /** The part of the media that the meme keeps: frames of a GIF, milliseconds of a video. */
    val trimMedia = MutableLiveData<Pair<Int, Int>>()

    /** The playing media's duration and Uri, once its player is ready. */
    val videoInfo = MutableLiveData<Pair<Int, Uri>>()

    /** The layers on the preview, in drawing order, as the sticker layer holds them. */
    val stickers = MutableLiveData<List<Layer>>()
    val selectedSticker = MutableLiveData<Layer>()

    /** A layer that a panel made, for the preview to add. */
    val newSticker = MutableLiveData<Layer>()

    /** A text layer that the text dialog has just changed. */
    val textItems = MutableLiveData<Layer>()

    /**
     * The sticker packs by name, each the pictures of its folder among the app's assets. Some asset
     * managers list the files of subfolders as paths, so a pack is the first part of each.
     */
    val resourceMaps = MutableLiveData<Map<String, List<ItemAssert>>>(
        AssetUtils.listAssets(STICKERS).map { it.substringBefore('/') }.distinct().associateWith { pack ->
            AssetUtils.listAssets("$STICKERS/$pack").map { ItemAssert("$STICKERS/$pack/$it") }
        })

    /** The colour and brush width that drawing mode paints with. */
    val paintSettings = MutableLiveData<PaintSettings>()

    /** The fonts that a meme text can take: the font files among the app's assets. */
    val fonts = MutableLiveData<List<ItemFont>>(AssetUtils.listAssets(FONTS).map { ItemFont("$FONTS/$it") })

    fun setTrimRange(start: Int, end: Int) {
        trimMedia.value = Pair(start, end)
    }

    fun getCropValue(): CropValue = cropData.value ?: CropValue()

    fun currentMemeValue(): MemeValue = memeValue.value ?: MemeValue()

    fun updateMemeValue(value: MemeValue) {
        memeValue.value = value
    }

    fun getClonedMeme(): MemeValue = MemeValue().apply { copy(currentMemeValue()) }

    suspend fun loadPatterns() {
        patterns.value = withContext(Dispatchers.IO) { AssetUtils.listAssets(PATTERNS).map { ItemPattern("$PATTERNS/$it") } }
    }

    companion object {
        const val FONTS = "fonts"
        const val STICKERS = "stickers"
        const val PATTERNS = "patterns"
    }
}
