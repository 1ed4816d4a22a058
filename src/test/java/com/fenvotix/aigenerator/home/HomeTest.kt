/*
 * Checks the home screen and the screens it opens against a local ImageService, whose data.json
 * gives the expected rows, trending order and slider labels. loadedHome waits for the content to
 * show and lays out the lists. rows reads each category row's title and the item titles from
 * nested RecyclerViews, and clickAndNext taps a view and waits for the next started intent. Tests
 * that need no data build HomeActivity without a service, and tearDown stops whatever service ran
 * and Koin.
 */
package com.fenvotix.aigenerator.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.data.StyleData
import com.fenvotix.aigenerator.ui.PrivacyPolicy
import com.fenvotix.aigenerator.ui.full_style.FullStyleActivity
import com.fenvotix.aigenerator.ui.home.HomeActivity
import com.fenvotix.aigenerator.ui.home.model.HomeItemData
import com.fenvotix.aigenerator.ui.language.LanguageActivity
import com.fenvotix.aigenerator.ui.style_detail.StyleDetailActivity
import com.fenvotix.aigenerator.ui.subscription.SubscriptionActivity
import com.fenvotix.aigenerator.ui.termsService.TermsService
import com.fenvotix.aigenerator.waitUntil
import imageservice.ImageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Paths
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Stays null in tests that never start a service, so tearDown skips stopping it.
     */
    private var service: ImageService? = null

    private fun startService() {
        service = ImageService.start(8089, Paths.get("../stubs/service/data.json"))
    }

    @After
    fun tearDown() {
        service?.stop()
        stopKoin()
    }

    /**
     * Moves the main looper's clock forward by ms and runs the tasks that fall due, which is how
     * slider intervals pass without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun loadedHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // layoutContent becomes visible only after the home data has loaded.
        waitUntil { home.binding.layoutContent.visibility == View.VISIBLE }
        idle(600) // lays out the lists; past safeClick's first-tap window
        return home
    }

    /** Category name to the style names its row shows. */
    private fun rows(home: HomeActivity): Map<String, List<String>> {
        val list = home.binding.rcvStyle
        // Reads bound holders only: findViewHolderForAdapterPosition is null for a row not laid
        // out, and the !! then fails the test.
        return (0 until list.adapter!!.itemCount).associate { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            val items = row.findViewById<RecyclerView>(R.id.rcvItem)
            // childCount counts laid-out item views, so names are read only for items the row has
            // laid out.
            row.findViewById<TextView>(R.id.tvTitle).text.toString() to (0 until items.childCount)
                .map { items.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        }
    }

    /** Clicks the view and returns the started intent, once the ad flow before it has ended. */
    private fun clickAndNext(activity: Activity, view: View): Intent {
        view.performClick()
        var next: Intent? = null
        waitUntil { idle(100); next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * Returns the id of the style passed to the detail screen, the value the trending and see-all
     * tests compare.
     */
    private fun Intent.style() = getParcelableExtra<StyleData>("KEY_EXTRA_HOME_SELECT_STYLE")!!.id

    @Test
    fun homeShowsCategoriesWithTheirStyles() {
        startService()
        val home = loadedHome()
        // "Pixel Art" maps to an empty list: a category row shown with no styles.
        assertEquals(
            mapOf(
                "Anime" to listOf("Anime Girl", "Anime Boy", "Chibi"),
                "Cartoon" to listOf("Comic", "3D Toon"),
                "Sketch" to listOf("Pencil", "Charcoal"),
                "Pixel Art" to emptyList()
            ), rows(home)
        )
    }

    @Test
    fun trendingRowFollowsOrdTrendingAndOpensDetail() {
        startService()
        val home = loadedHome()
        val b = home.binding
        // "Neon" has no category: only the trending row shows it
        assertEquals(listOf("s3", "s8", "s1", "s4"),
            listOf(b.imgTrending1, b.imgTrending2, b.imgTrending3, b.imgTrending4)
                .map { clickAndNext(home, it).style() })
    }

    @Test
    fun sliderLabelTracksTheSlideAndStopsWithTheScreen() {
        startService()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        waitUntil { home.binding.layoutContent.visibility == View.VISIBLE }
        idle(600)
        // One 3 s interval moves the slider to the second slide, labelled "Cartoon".
        idle(3000)
        assertEquals("Cartoon", home.binding.tvStyle.text.toString())
        idle(3000) // past the last slide: the first again
        assertEquals("Anime", home.binding.tvStyle.text.toString())
        // After destroy, another interval must leave the page where it was, so the slider stops
        // with the screen.
        controller.pause().stop().destroy()
        val page = home.binding.imageSlider.currentItem
        idle(3000)
        assertEquals(page, home.binding.imageSlider.currentItem)
    }

    @Test
    fun randomStyleOnASlideWithNoCategoryDoesNothing() {
        // One category and one style, so the slider's second slide has no category behind it.
        val data = File(RuntimeEnvironment.getApplication().cacheDir, "one.json").apply {
            writeText("""{"categories": [{"id": "c1", "name": "Anime"}], "styles": [{"id": "s1", "name": "Anime Girl",
                "order": 1, "ord_home": 1, "is_trending": 0, "ord_trending": 0, "category": "c1", "thumnail": ""}]}""")
        }
        service = ImageService.start(8089, data.toPath())
        val home = loadedHome()
        idle(3000) // the second slide: no second category
        home.binding.layoutRandomAnime1.performClick()
        idle(600)
        // Tapping the random-style area on that slide starts nothing.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun reloadAfterServiceComesBack() {
        // No service yet: the load fails and the reload link shows in place of the content.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil { home.binding.tvReload.visibility == View.VISIBLE }
        assertEquals(View.GONE, home.binding.layoutContent.visibility)
        startService()
        // Gives the new service time to come up before the retry.
        idle(600)
        home.binding.tvReload.performClick()
        waitUntil { home.binding.layoutContent.visibility == View.VISIBLE }
        assertEquals(View.GONE, home.binding.tvReload.visibility)
        idle(100)
        // The same four category rows as in the first test.
        assertEquals(4, rows(home).size)
        // Loaded again: the same categories, not a second copy of them
        idle(600)
        home.binding.tvReload.performClick()
        // Waits until the second load has ended, shown by the loading view being hidden.
        waitUntil { idle(100); home.binding.layoutLoadingView.visibility == View.GONE }
        idle(600)
        // Still four: the second load replaced the rows instead of appending to them.
        assertEquals(4, home.binding.rcvStyle.adapter!!.itemCount)
        // The trending order also survives the reload: the second image is still "s8".
        assertEquals("s8", clickAndNext(home, home.binding.imgTrending2).style())
    }

    @Test
    fun seeAllShowsTheCategoryAndOpensTheTappedStyle() {
        startService()
        val home = loadedHome()
        val row = home.binding.rcvStyle.findViewHolderForAdapterPosition(0)!!.itemView
        // The first row is "Anime"; its see-all link passes the whole category to
        // FullStyleActivity.
        val seeAll = clickAndNext(home, row.findViewById(R.id.tvSeeAll))
        assertEquals(FullStyleActivity::class.java.name, seeAll.component!!.className)
        assertEquals("Anime", seeAll.getParcelableExtra<HomeItemData>("KEY_EXTRA_HOME_FULL_STYLE")!!.name)

        val full = Robolectric.buildActivity(FullStyleActivity::class.java, seeAll).setup().get()
        idle(600)
        val grid = full.binding.rcvStyle
        assertEquals(listOf("Anime Girl", "Anime Boy", "Chibi"), (0 until grid.childCount)
            .map { grid.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })
        // The second tile is "Anime Boy", whose style id is "s2".
        val detail = clickAndNext(full, grid.getChildAt(1))
        assertEquals(StyleDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("s2", detail.style())
        full.binding.imgBack.performClick()
        assertTrue(full.isFinishing)
    }

    @Test
    fun menuOpensItsScreens() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val b = home.binding
        // The menu tab shows the drawer holding the items tested below.
        b.tabMenu.performClick()
        assertEquals(View.VISIBLE, b.drawerMenu.visibility)

        val share = clickAndNext(home, b.shareApp)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text ends with "id=" followed by the app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + home.packageName))

        // Each entry taps a menu item and checks which screen starts; clickAndNext's wait covers
        // any ad shown first.
        mapOf(
            b.language to LanguageActivity::class.java, b.btnPrivacy to PrivacyPolicy::class.java,
            b.btnTerms to TermsService::class.java, b.btnSubscription to SubscriptionActivity::class.java
        ).forEach { (view, screen) ->
            assertEquals(screen.name, clickAndNext(home, view).component!!.className)
        }
    }

    @Test
    fun privacyAndTermsShowTheirShippedPagesAndClose() {
        val privacy = Robolectric.buildActivity(PrivacyPolicy::class.java).setup().get()
        val terms = Robolectric.buildActivity(TermsService::class.java).setup().get()
        listOf(
            Triple(privacy, privacy.binding.let { it.webView to it.imgBack }, R.string.privacy_policy_url),
            Triple(terms, terms.binding.let { it.webView to it.imgBack }, R.string.terms_of_service_url)
        ).forEach { (screen, views, url) ->
            val page = screen.getString(url)
            // The web view loaded exactly the URL held in the string resource.
            assertEquals(page, shadowOf(views.first).lastLoadedUrl)
            // the setting names a page the app ships
            screen.assets.open(page.removePrefix("file:///android_asset/")).close()
            views.second.performClick()
            assertTrue(screen.isFinishing)
        }
    }
}
