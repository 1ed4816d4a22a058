/*
 * Draws a row of circular page dots over the bottom of a RecyclerView after its items are drawn,
 * one dot per adapter item, with the dot for the first visible item drawn on top in a darker
 * colour. Sizes are fixed dp values converted once to pixels when the decoration is created, and
 * both paints are reused on every draw pass.
 */
package com.fenvotix.aigenerator.ui.intro

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CircleIndicatorDecoration : RecyclerView.ItemDecoration() {

    private val indicatorHeight = dpToPx(20)
    private val indicatorItemSize = dpToPx(12)
    private val indicatorItemPadding = dpToPx(8)

    private val activePaint = Paint().apply {
        color = Color.DKGRAY
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val inactivePaint = Paint().apply {
        color = Color.LTGRAY
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount

        // The row width counts every dot plus one gap between each pair: with 3 items, 12px dots
        // and 8px gaps this is 36 + 16 = 52, so in a 360px wide list startX is 154.
        val totalLength = (indicatorItemSize * itemCount) + (indicatorItemPadding * (itemCount - 1))
        val startX = (parent.width - totalLength) / 2f
        val posY = parent.height - indicatorHeight

        // Lấy vị trí trang hiện tại
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        // The active dot follows the first item the linear layout manager reports as visible, so
        // when two pages are partly on screen the left one is highlighted.
        val activePosition = layoutManager.findFirstVisibleItemPosition()

        // Vẽ các chấm inactive trước
        var currentX = startX
        for (i in 0 until itemCount) {
            // Each circle is centred on currentX, so the row's first centre sits at startX and
            // each later centre moves one dot size plus one gap to the right.
            c.drawCircle(currentX, posY.toFloat(), indicatorItemSize / 2f, inactivePaint)
            currentX += indicatorItemSize + indicatorItemPadding
        }

        // Vẽ chấm active sau cùng để nổi lên
        val activeX = startX + activePosition * (indicatorItemSize + indicatorItemPadding)
        c.drawCircle(activeX, posY.toFloat(), indicatorItemSize / 2f, activePaint)
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated to an Int, so fractional densities round down, for example 12dp
        // at density 2.625 gives 31px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
