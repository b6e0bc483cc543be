/*
 * Gathers the settings for one export in a single mutable object: output size, quality, trim,
 * filter, colour, crop, rotation, stickers and meme layout. prepareMemeBG builds the meme
 * background at exportWidth by exportHeight from a colour, an asset pattern or a gradient. It then
 * cuts out the area the picture will cover, taking that area from imageRect. exportWidth and
 * exportHeight must be positive before prepareMemeBG runs, because Bitmap.createBitmap rejects a
 * zero size.
 */
package com.valmenix.memegenerator.model.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable

import com.valmenix.memegenerator.GCApp

import types.FilterEffect

import media.MediaType

import layer.Layer

import utils.GradientUtils

import java.io.IOException

class ExportParam() {
    var exportType = MediaType.MEDIA_GIF
    var exportWidth = 0
    var exportHeight = 0
    var sourceWidth = 0
    var sourceHeight = 0
    var exportQuality = Quality.QUALITY_MEDIUM
    var trimLeft = 0
    var trimRight = 0
    var filterId = FilterEffect.FilterType.NONE
    var colorValue = ColorValue()
    var stickerList = ArrayList<Layer?>()
    var cropValue = CropValue()
    var rotationValue = RotationValue()
    var meme = MemeValue()
    var imageFormat = 0
    var lossy = 70
    var timeScale = 1
    var compress = false
    var mute = false
    var useHWEncoder = true

    enum class Quality {
        QUALITY_HIGH,
        QUALITY_MEDIUM,
        QUALITY_LOW
    }
    /**
     * The result lands in meme.bitmapBackGround, which stays null when background is none of the
     * three handled types.
     */
    fun prepareMemeBG() {
        meme.bitmapBackGround = null
        if (meme.background is Int) {
            val color = meme.background as Int
            meme.bitmapBackGround = Bitmap.createBitmap(exportWidth, exportHeight, Bitmap.Config.ARGB_8888)
            meme.bitmapBackGround!!.eraseColor(color)
        } else if (meme.background is ItemPattern) {
            val item = meme.background as ItemPattern
            // An IOException is printed, and patternBitmap becomes null.
            val patternBitmap = try {
                GCApp.instance.assets.open(item.getAssetPath()).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            val bitmapDrawable =
                BitmapDrawable(GCApp.instance.resources, patternBitmap)
            // Repeating on both axes tiles the pattern over the whole export size instead of
            // stretching one copy.
            bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT)
            bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT)
            val bitmap = Bitmap.createBitmap(
                exportWidth,
                exportHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            bitmapDrawable.setBounds(0, 0, canvas.width, canvas.height)
            bitmapDrawable.draw(canvas)
            meme.bitmapBackGround = bitmap
        } else if (meme.background is ItemGradient) {
            val gradient = meme.background as ItemGradient
            meme.bitmapBackGround = GradientUtils.createGradientBitmap(
                gradient.startColor.toInt(),
                gradient.middleColor.toInt(),
                gradient.endColor.toInt(),
                exportWidth,
                exportHeight
            )
        }
        // Drawing onto a new bitmap from createBitmap(width, height, config), which is mutable,
        // lets the Canvas work with whatever bitmap the branch above produced.
        if (meme.bitmapBackGround != null) {
            val firstBitmap = meme.bitmapBackGround!!
            meme.bitmapBackGround = Bitmap.createBitmap(firstBitmap.width, firstBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(meme.bitmapBackGround!!)
            canvas.drawBitmap(firstBitmap, Matrix(), null)
            val paint = Paint()
            // CLEAR makes the covered pixels fully transparent, leaving a hole in the background
            // where the picture shows through.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            // Clear the area covered by the scaled image
            canvas.drawRect(imageRect(firstBitmap.width, firstBitmap.height), paint)
        }
    }

    /**
     * Where the picture sits in a meme of the given size: the area that prepareMemeBG clears.
     */
    fun imageRect(width: Int, height: Int): Rect {
        // scaleX and scaleY are percentages of the given size, and offsetX and offsetY share out
        // the leftover space: 0 puts the picture at the start, 100 at the end. The division is on
        // integers and truncates.
        val bmpWidth = width * meme.scaleX / 100
        val bmpHeight = height * meme.scaleY / 100
        val rect = Rect()
        // Without padding the picture spans the full width. With padding, width 1000, scaleX 80
        // and offsetX 50 give bmpWidth 800, left 100 and right 900.
        if (meme.hasPadding()) {
            rect.left = (width - bmpWidth) * meme.offsetX / 100
            rect.right = rect.left + bmpWidth
        } else {
            rect.left = 0
            rect.right = width
        }
        // Vertical placement applies with or without padding.
        rect.top = (height - bmpHeight) * meme.offsetY / 100
        rect.bottom = rect.top + bmpHeight
        return rect
    }
}
