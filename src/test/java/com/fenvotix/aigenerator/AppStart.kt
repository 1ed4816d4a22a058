package com.fenvotix.aigenerator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.fenvotix.aigenerator.ui.splash.SplashActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start on its host here: creates MyApplication, creates the manifest's
 * InitializationProvider as Android does at process start (it starts the process lifecycle that
 * the interstitial and app-open ads read), launches SplashActivity as a launcher tap would, then runs the main looper and starts each screen that the app starts, in turn,
 * printing the screens reached and the text they show. Not part of the default test run:
 * `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false` (service stand-in running).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val app = shadowOf(RuntimeEnvironment.getApplication() as MyApplication)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        while (intent != null) {
            val screen = Robolectric.buildActivity(
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
            ).setup().get()
            intent = null
            // Up to 15 s of the app's time for the screen to finish its work and start the next one.
            for (step in 0 until 150) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
                intent = app.nextStartedActivity
                if (intent != null) break
            }
            println("Screen: ${screen.javaClass.simpleName}")
            texts(screen.window.decorView).forEach { println("  $it") }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
