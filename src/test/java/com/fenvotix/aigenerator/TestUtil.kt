package com.fenvotix.aigenerator

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (and whatever its delayed posts, LiveData and coroutines hand on) until [done]
 * holds, while background work (network, disk) goes on in real time. Fails after [timeoutMs].
 */
fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
