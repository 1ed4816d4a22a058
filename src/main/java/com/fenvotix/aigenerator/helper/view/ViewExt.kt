package com.fenvotix.aigenerator.helper.view

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL = 500L

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * A click listener that ignores a repeat tap within 500 ms of the last one it let through.
 */
fun View.safeClick(action: (View) -> Unit) {
    var lastClick = -SAFE_CLICK_INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SAFE_CLICK_INTERVAL) {
            lastClick = now
            action(it)
        }
    }
}
