/*
 * Draws a grey track over its whole area and, once a RecyclerView is attached, a blue thumb. The
 * thumb's position and length are the list's horizontal scroll offset and extent, scaled to this
 * view's width. Each scroll of the list invalidates the bar.
 */
package com.valmenix.memegenerator.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin bar under a horizontal list that shows which part of the list is in view.
 */
class HorizontalScrollBarView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var recyclerView: RecyclerView? = null
    private val track = Paint().apply { color = 0xFFE0E0E0.toInt() }
    private val thumb = Paint().apply { color = 0xFF1E88E5.toInt() }

    fun setRecyclerView(view: RecyclerView) {
        recyclerView = view
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                invalidate()
            }
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), track)
        val list = recyclerView ?: return
        val range = list.computeHorizontalScrollRange()
        // An empty or unmeasured list has no range, so only the track is drawn and nothing is
        // divided by zero.
        if (range <= 0) return
        // With width 300, range 1200, offset 400 and extent 600, the thumb runs from 100 to 250.
        val start = width * list.computeHorizontalScrollOffset().toFloat() / range
        val length = width * list.computeHorizontalScrollExtent().toFloat() / range
        canvas.drawRect(start, 0f, start + length, height.toFloat(), thumb)
    }
}
