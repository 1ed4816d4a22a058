/*
 * Drives the app's start under Robolectric: splash to language to intro to Home on a first run,
 * and straight to Home later. Along the way it checks saved preferences, the chosen locale, where
 * the intro's ad pages sit, task-id order and the safeClick debounce. Screens are chained by
 * nextScreen, which runs the main looper until the application records a started activity, and
 * start, which checks that intent's target and builds the activity from it. Remote settings are
 * set by writing into the remote config's activated map, which is cleared after each test.
 */
package com.fenvotix.aigenerator.frame

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.helper.sharepreferences.PrefManager
import com.fenvotix.aigenerator.helper.view.safeClick
import com.fenvotix.aigenerator.ui.home.HomeActivity
import com.fenvotix.aigenerator.ui.intro.IntroActivity
import com.fenvotix.aigenerator.ui.language.LanguageActivity
import com.fenvotix.aigenerator.ui.splash.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Read through a getter each time, since Robolectric gives each test its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private val prefs get() = PrefManager.getInstance(app)

    @After
    fun tearDown() {
        // Drops the values a test wrote, so the next test reads the defaults again.
        remote().clear()
        stopKoin()
    }

    /** The values the remote config "server" sent, over the shipped defaults. */
    @Suppress("UNCHECKED_CAST")
    private fun remote() = FirebaseRemoteConfig::class.java.getDeclaredField("activated")
        .apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>

    /** Runs the main looper in steps of app time until the screen starts another, and returns its intent. */
    private fun nextScreen(): Intent {
        // 200 steps of 100 ms allow up to 20 s of app time before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity takes the intent off Robolectric's queue, so each started screen
            // is returned once.
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("no screen started")
    }

    private fun <T : Activity> start(intent: Intent, type: Class<T>): T {
        // Fails if the flow went to a different screen than the test expects.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun firstRunGoesThroughLanguageAndIntroToHome() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // On a first run with fresh preferences, the splash leads to the language screen.
        val language = start(nextScreen(), LanguageActivity::class.java)
        val rows = language.findViewById<RecyclerView>(R.id.rcvLanguage)
        assertEquals(7, rows.adapter!!.itemCount)
        // Measuring and laying out by hand makes the RecyclerView create its row views; without
        // this, childCount would be 0.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // Only rows whose tick view is visible count as selected.
        val ticked = (0 until rows.childCount).map { rows.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.imgChecked).visibility == View.VISIBLE }
        assertEquals(listOf("English"), ticked.map { it.findViewById<TextView>(R.id.txtLanguage).text.toString() })

        // Spanish, then Done: saved, and the intro opens in Spanish.
        rows.getChildAt(2).performClick()
        // Two seconds of app time let whatever the tap posts run before Done is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        language.findViewById<View>(R.id.tvDone).performClick()
        val intro = start(nextScreen(), IntroActivity::class.java)
        // Row index 2, the third, is saved under the code "es".
        assertEquals("es", prefs.currentLanguage)
        // The intro's resources resolve in Spanish, which shows that the saved locale reached the
        // new screen's context.
        assertEquals("Empezar", intro.getString(R.string.get_started))

        // Continue through the pages (closing a full-screen ad page), then Get started.
        repeat(6) {
            val next = intro.findViewById<TextView>(R.id.tvButtonNext)
            // A hidden Next button marks the full-screen ad page, which is left through its close
            // button instead.
            if (next.visibility == View.VISIBLE) next.performClick()
            else intro.findViewById<AppCompatImageView>(R.id.imgClose).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (intro.isFinishing) return@repeat
        }
        // Get started opens Home.
        start(nextScreen(), HomeActivity::class.java)
        // By the end of the flow, both first-run flags are cleared.
        assertFalse(prefs.isFirstTimeLaunch)
        assertFalse(prefs.isFirstTimeOpenLanguage)
    }

    @Test
    fun doneWithoutATapKeepsTheSavedLanguage() {
        // A returning user who has already seen the language screen and has Spanish saved.
        prefs.isFirstTimeOpenLanguage = false
        prefs.currentLanguage = "es"
        prefs.currentLanguageName = "Español"
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        language.findViewById<View>(R.id.tvDone).performClick()
        // Done with no row tapped saves the same code and name again.
        assertEquals("es" to "Español", prefs.currentLanguage to prefs.currentLanguageName)
    }

    @Test
    fun introAdPagePlacedLastHidesNextAndItsCloseLeaves() {
        // The map holds string values, so the index is written as "5".
        remote()["ad_intro_native_full_index"] = "5"
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val next = intro.findViewById<TextView>(R.id.tvButtonNext)
        // Three Next taps, each followed by a second of app time for the page change.
        repeat(3) { next.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals(View.GONE, next.visibility)
        // The page dots are hidden on that page as well.
        assertEquals(View.GONE, intro.findViewById<View>(R.id.layoutDot).visibility)
        intro.findViewById<AppCompatImageView>(R.id.imgClose).performClick()
        // Closing from that page goes straight to Home.
        assertEquals(HomeActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun introBottomAdLoadsOnlyForItsPagesWithNativeAdsOn() {
        // Each setting is tried alone over the defaults: an empty page list, then native ads
        // turned off.
        for (setting in listOf("ad_intro_native_bottom_indexes_show" to "", "is_native_ad_active" to "false")) {
            // Cleared first, so the previous round's setting does not combine with this one.
            remote().clear()
            remote() += setting
            val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
            // The setting's key is the assertion message, naming the failing case; an empty
            // layoutAds means no bottom ad was added.
            assertEquals(setting.first, 0, intro.findViewById<ViewGroup>(R.id.layoutAds).childCount)
        }
    }

    @Test
    fun laterStartGoesStraightHomeAndCountsTheOpen() {
        prefs.isFirstTimeOpenLanguage = false
        prefs.isFirstTimeLaunch = false
        // Read before the splash runs, so the check is relative to whatever count is already
        // stored.
        val opens = prefs.prefCntOpenApp
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // With both flags cleared, the splash skips language and intro.
        start(nextScreen(), HomeActivity::class.java)
        // Each later start adds exactly one to the open count.
        assertEquals(opens + 1, prefs.prefCntOpenApp)
    }

    @Test
    fun taskIdsAreKeptNewestFirstAcrossRestarts() {
        MyApplication.addTaskId(app, "a")
        MyApplication.addTaskId(app, "b")
        MyApplication.removeTaskId(app, "a")
        MyApplication.addTaskId(app, "c")
        // Adding a and b, removing a, then adding c leaves c then b: newest first, with removed
        // ids gone.
        assertEquals(listOf("c", "b"), MyApplication.getTaskIds(app))
    }

    @Test
    fun safeClickIgnoresARepeatTapWithinTheInterval() {
        var taps = 0
        val view = View(app).apply { safeClick { taps++ } }
        // The second tap, made right after the first, is ignored.
        view.performClick(); view.performClick()
        assertEquals(1, taps)
        // After 600 ms of app time, a tap counts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        assertEquals(2, taps)
    }
}
