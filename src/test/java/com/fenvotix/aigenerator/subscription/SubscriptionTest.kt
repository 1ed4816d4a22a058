/*
 * Tests how subscription state from billing reaches the app when no store is connected: the splash
 * launch query, splash waiting on the store, the subscription screen, and a purchase update
 * removing ads. The state lives in MyApplication.isSubscription and in the AppPurchase and
 * PaymentManager singletons, which outlive a test. tearDown therefore resets the first two and
 * stops Koin. Two tests reach private PaymentManager fields by reflection to play a slow or a paid
 * answer from the store.
 */
package com.fenvotix.aigenerator.subscription

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.callback.AdRewardCallback
import com.fenvotix.admob.dialog.AppPurchase
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.ui.crop.CropActivity
import com.fenvotix.aigenerator.ui.crop.UCrop2
import com.fenvotix.aigenerator.ui.home.HomeActivity
import com.fenvotix.aigenerator.ui.payment.PaymentManager
import com.fenvotix.aigenerator.ui.splash.SplashActivity
import com.fenvotix.aigenerator.ui.subscription.SubscriptionActivity
import com.fenvotix.aigenerator.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Resets both records of a subscription so a paid state from one test does not leak into
        // the next.
        MyApplication.isSubscription = false
        AppPurchase.getInstance(app).setPurchased(false)
        stopKoin()
    }

    /**
     * The button must start SubscriptionActivity at once: there is no wait, unlike the
     * clickAndNext helpers in the other tests.
     */
    private fun opensSubscription(activity: Activity, button: View) {
        button.performClick()
        assertEquals(SubscriptionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun launchQueryAnswersFreeWithoutStore() {
        // A stale "paid" from a previous run is overwritten by what billing answers: nothing.
        MyApplication.isSubscription = true
        AppPurchase.getInstance(app).setPurchased(true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Waits for billing's answer to clear the flag set just above.
        waitUntil { !MyApplication.isSubscription }
        assertFalse(AppPurchase.getInstance(app).isPurchased(app))
        // No products were fetched, so the weekly product stays null.
        assertNull(PaymentManager.getInstance().subWeekly)
    }

    @Test
    fun splashWaitsForTheStoreSoASubscriberGetsNoSplashAd() {
        val payment = PaymentManager.getInstance()
        // Waits until PaymentManager has set its private connected field, then nulls it so splash
        // finds the store's answer still pending.
        val connected = PaymentManager::class.java.getDeclaredField("connected").apply { isAccessible = true }
        waitUntil { connected.get(payment) != null }
        connected.set(payment, null) // the store is slow to answer: the ads are ready first
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Two seconds of looper time pass with nothing started, because splash is waiting on the
        // store.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(shadowOf(app).nextStartedActivity)
        // Only here, in test code, does the store answer with a subscription.
        @Suppress("UNCHECKED_CAST")
        val waiting = PaymentManager::class.java.getDeclaredField("waiting").apply { isAccessible = true }
            .get(payment) as List<PaymentManager.PurchaseCallback>
        // toList iterates a copy, so a callback that changes the list while it runs does not break
        // the loop; true plays a subscribed answer.
        waiting.toList().forEach { it.onResult(true) }
        assertNotNull(shadowOf(app).nextStartedActivity) // at once, with no ad first
    }

    @Test
    fun screenOpensFromHomeAndCropShowsCreditsContinueStaysFreeCloseReturns() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        opensSubscription(home, home.binding.btnSubscription)

        val input = File(app.cacheDir, "in.png")
        val out = input.outputStream()
        // A 64×64 PNG as the crop input, enough for the crop screen to open.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        out.close()
        val crop = Robolectric.buildActivity(CropActivity::class.java, Intent(app, CropActivity::class.java)
            .putExtra(UCrop2.EXTRA_INPUT_URI, Uri.fromFile(input))
            .putExtra(UCrop2.EXTRA_OUTPUT_URI, Uri.fromFile(File(app.cacheDir, "out.png")))).setup().get()
        opensSubscription(crop, crop.binding.btnSubscription)

        MyApplication.creditToken = 7
        val sub = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        // The screen shows the credit count set just before it was built.
        assertEquals("7", sub.binding.tvCredit.text.toString())
        sub.binding.layoutContinue.performClick()
        // Runs the work the continue tap posted to the main looper.
        ShadowLooper.idleMainLooper()
        // No store: no product to buy, so no purchase screen opens and nothing is bought.
        assertNull(shadowOf(sub).nextStartedActivity)
        assertFalse(MyApplication.isSubscription)
        assertFalse(AppPurchase.getInstance(app).isPurchased(app))
        assertFalse(sub.isFinishing)
        sub.binding.imgClose.performClick()
        assertTrue(sub.isFinishing)
    }

    @Test
    fun paidAnswerFromStoreRemovesAdsAndHomeBanner() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        assertEquals(View.VISIBLE, home.binding.layoutAds.visibility)
        // Only here, in test code, does the store "answer" with a bought subscription.
        val bought = Purchase("""{"orderId":"GPA.1","packageName":"${app.packageName}",
            "productId":"${app.getString(R.string.subscription_weekly_id)}","purchaseTime":1,
            "purchaseState":0,"purchaseToken":"token","acknowledged":true}""", "signature")
        // An OK result carrying a purchase of the weekly product id is what turns isSubscription
        // on.
        PaymentManager.getInstance().onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(bought))
        assertTrue(MyApplication.isSubscription)
        var status: AdRewardCallback.SHOW_STATUS? = null
        AdsManager.getInstance().showInterstitial(home, object : AdRewardCallback() {
            override fun onAdShowDone(showStatus: SHOW_STATUS?, message: String?) { status = showStatus }
        }, 0)
        // REMOVE_AD reports that no interstitial is shown to a subscriber.
        assertEquals(AdRewardCallback.SHOW_STATUS.REMOVE_AD, status)
        // Pausing and resuming reruns the resume step, which hides the banner for a subscriber.
        controller.pause().resume()
        assertEquals(View.GONE, home.binding.layoutAds.visibility)
    }
}
