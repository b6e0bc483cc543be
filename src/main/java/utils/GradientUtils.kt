package utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

object GradientUtils {
    /**
     * A bitmap of the given size filled with a top-to-bottom gradient through three colours.
     */
    fun createGradientBitmap(start: Int, middle: Int, end: Int, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), intArrayOf(start, middle, end), null, Shader.TileMode.CLAMP)
        Canvas(bitmap).drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return bitmap
    }
}
