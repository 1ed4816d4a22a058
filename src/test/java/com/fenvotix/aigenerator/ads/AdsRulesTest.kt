package com.fenvotix.aigenerator.ads

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.ads.Ads
import com.fenvotix.admob.ads.AppOpenManager
import com.fenvotix.admob.callback.AdCallback
import com.fenvotix.admob.callback.AdRewardCallback
import com.fenvotix.admob.callback.AdmodHelper
import com.fenvotix.admob.callback.AdRewardCallback.SHOW_STATUS
import com.fenvotix.admob.dialog.AppPurchase
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The pacing and purchase rules of AdsManager, Ads and AppOpenManager, on the ads stand-in
 * (loads answer at once; full-screen ads report shown, then dismissed).
 */
@RunWith(RobolectricTestRunner::class)
class AdsRulesTest {
    private lateinit var controller: ActivityController<Activity>
    private val activity get() = controller.get()
    private val ads get() = AdsManager.getInstance()
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    @Before
    fun setUp() {
        // The singletons outlive a test here: start each test from fresh ones.
        listOf(AdsManager::class.java, Ads::class.java, AppPurchase::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        controller = Robolectric.buildActivity(Activity::class.java).setup()
        // Robolectric runs no manifest provider, so ProcessLifecycleOwner is not attached to the
        // activities: its state (the app's foreground) is moved here along with them.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The rules read the wall clock: time passes by moving the last-shown times back. */
    private fun passTime(seconds: Long) {
        ads.lastTimeShowInters -= seconds * 1000
        ads.lastTimeShowReward -= seconds * 1000
        for (name in listOf("lastTimeShownAdInter", "lastTimeShownAdOpen")) {
            Ads::class.java.getDeclaredField(name).apply {
                isAccessible = true
                setLong(Ads.getInstance(), getLong(Ads.getInstance()) - seconds * 1000)
            }
        }
    }

    private fun showInterstitial(timeDelay: Long = 0): SHOW_STATUS? {
        var status: SHOW_STATUS? = null
        ads.showInterstitial(activity, object : AdRewardCallback() {
            override fun onAdShowDone(showStatus: SHOW_STATUS?, message: String?) {
                status = showStatus
            }
        }, timeDelay)
        idle(2)
        return status
    }

    private fun showRewarded(): SHOW_STATUS? {
        var status: SHOW_STATUS? = null
        ads.showRewardedVideo(activity, object : AdRewardCallback() {
            override fun onAdShowDone(showStatus: SHOW_STATUS?, message: String?) {
                status = showStatus
            }
        })
        idle()
        return status
    }

    @Test
    fun interstitialIsThrottledPacedAndRemovedForSubscribers() {
        val loads = mutableListOf<String>()
        val onLoad = object : AdRewardCallback() {
            override fun onAdLoadDone(isSuccess: Boolean, message: String?) {
                loads += "$isSuccess:$message"
            }
        }
        ads.loadInterstitial(activity, onLoad, false)
        ads.loadInterstitial(activity, onLoad, false) // in flight: no second request, no answer
        idle()
        assertEquals(listOf("true:"), loads)
        assertTrue(ads.isInterstitialAvailable)

        assertEquals(SHOW_STATUS.OK, showInterstitial())
        assertEquals(SHOW_STATUS.NOT_ELIGIBLE, showInterstitial()) // inside the 15 s interval
        // After the interval, with no ad at hand, a delay lets the show wait for a fresh load.
        passTime(16)
        ads.interstitialAd = null
        assertEquals(SHOW_STATUS.AD_NOT_AVAILABLE, showInterstitial(0))
        assertEquals(SHOW_STATUS.OK, showInterstitial(7000))

        // A subscriber is told the ad is removed, both when loading and when showing.
        passTime(16)
        AppPurchase.getInstance(activity).setPurchased(true)
        loads.clear()
        ads.interstitialAd = null
        ads.loadInterstitial(activity, onLoad, false)
        assertEquals(listOf("true:Remove Ad"), loads)
        assertEquals(SHOW_STATUS.REMOVE_AD, showInterstitial(7000))
        assertFalse(ads.isInterstitialAvailable)
    }

    @Test
    fun rewardedReportsWhetherEarnedAndHoldsOffTheNextInterstitial() {
        ads.loadRewardedAd(activity, null, false)
        ads.loadInterstitial(activity, null, false)
        idle()
        assertEquals(SHOW_STATUS.OK, showRewarded())
        assertEquals(SHOW_STATUS.NOT_ELIGIBLE, showInterstitial()) // within 5 s of the rewarded ad

        // An ad closed before its reward reports OK_NOT_EARN.
        ads.rewardedAd = object : RewardedAd() {
            private var callback: FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
                this.callback = callback
            }

            override fun show(activity: Activity?, rewardListener: OnUserEarnedRewardListener?) {
                callback!!.onAdShowedFullScreenContent()
                callback!!.onAdDismissedFullScreenContent()
            }
        }
        assertEquals(SHOW_STATUS.OK_NOT_EARN, showRewarded())
        passTime(6)
        assertEquals(SHOW_STATUS.OK, showInterstitial())
    }

    @Test
    fun aShowThatEndsWithoutAnAdClosesItsLoadingDialog() {
        // A load already in flight that never answers: the delayed show waits it out in vain.
        ads.lastTimeLoadInters = System.currentTimeMillis()
        ads.showInterstitial(activity, null, 1000)
        idle(2)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // The app leaves the foreground between the dialog and the show.
        ads.lastTimeLoadInters = 0
        ads.loadInterstitial(activity, null, false)
        idle()
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertEquals(SHOW_STATUS.APP_IN_BACKGROUND, showInterstitial())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun forcedShowThatCannotShowStillReportsClosed() {
        var ad: InterstitialAd? = null
        var closed = 0
        val callback = object : AdCallback() {
            override fun onInterstitialLoad(interstitialAd: InterstitialAd?) { ad = interstitialAd }
            override fun onAdClosed() { closed++ }
        }
        Ads.getInstance().getInterstitialAds(activity, "unit", callback)
        idle()
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE) // in the background
        Ads.getInstance().forceShowInterstitial(activity, ad, callback)
        assertEquals(1, closed)

        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        repeat(100) { AdmodHelper.increaseNumClickAdsPerDay(activity, "unit") } // the daily click cap
        Ads.getInstance().forceShowInterstitial(activity, ad, callback)
        assertEquals(2, closed)
    }

    @Test
    fun interstitialAndAppOpenPaceEachOther() {
        val pacing = Ads.getInstance() // 30 s between interstitials, 20 s between app-open ads, 10 s across
        assertTrue(pacing.canShowAdsInter() && pacing.canShowAdsOpen())
        pacing.updateLastTimeShowInter()
        assertFalse(pacing.canShowAdsInter() || pacing.canShowAdsOpen())
        passTime(10)
        assertTrue(pacing.canShowAdsOpen())
        assertFalse(pacing.canShowAdsInter())
        passTime(20)
        assertTrue(pacing.canShowAdsInter())

        pacing.updateLastTimeShowOpen()
        assertFalse(pacing.canShowAdsInter() || pacing.canShowAdsOpen())
        passTime(10)
        assertTrue(pacing.canShowAdsInter())
        assertFalse(pacing.canShowAdsOpen())
    }

    /** The app leaves the foreground and comes back to [controller]'s activity. */
    private fun backgroundAndReturn() {
        controller.pause().stop()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        idle()
        controller.start()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        controller.resume()
        idle()
    }

    @Test
    fun returningToTheForegroundShowsAnAppOpenAdOnlyWhenResumeIsEnabled() {
        val appOpen = AppOpenManager.getInstance()
        val pacing = Ads.getInstance()
        appOpen.isPassSplash = true
        appOpen.disableAppResume() // as while a full-screen ad or the photo picker is up
        backgroundAndReturn()
        assertTrue(pacing.canShowAdsOpen()) // nothing shown

        appOpen.enableAppResume()
        backgroundAndReturn()
        assertFalse(pacing.canShowAdsOpen()) // an app-open ad was shown and paced

        passTime(21)
        AppPurchase.getInstance(activity).setPurchased(true)
        backgroundAndReturn()
        assertTrue(pacing.canShowAdsOpen()) // none for a subscriber
    }
}
