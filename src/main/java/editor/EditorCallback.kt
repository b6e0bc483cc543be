package editor

import com.valmenix.memegenerator.model.editor.CropValue
import com.valmenix.memegenerator.model.editor.RotationValue
import filter.Filter

/**
 * The edits that a preview hands its renderer.
 */
interface EditorCallback {
    fun setCrop(value: CropValue)
    fun setFilter(filter: Filter)
    fun setRotation(value: RotationValue)
    fun onViewportSize(width: Int, height: Int)
}
