/*
 * Runs the launch sequence: gathers ad consent, initializes the ad SDK, then either opens the next
 * screen at once for subscribers or loads a splash ad whose type comes from remote config. A
 * purchase query and remote config setup start in parallel in onCreate. A 10-second fallback
 * posted on the main-thread handler navigates if no ad callback arrives, and every ad callback
 * that takes over cancels that fallback through the same handler. All paths end in openWelcome,
 * whose shared flag keeps the next screen from starting twice.
 */
package com.fenvotix.aigenerator.ui.splash

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.UmpManager
import com.fenvotix.admob.ads.Ads
import com.fenvotix.admob.ads.AppOpenManager
import com.fenvotix.admob.callback.AdRewardCallback
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.databinding.ActivitySplashBinding
import com.fenvotix.aigenerator.helper.sharepreferences.PrefManager
import com.fenvotix.aigenerator.ui.home.HomeActivity
import com.fenvotix.aigenerator.ui.intro.IntroActivity
import com.fenvotix.aigenerator.ui.language.LanguageActivity
import com.fenvotix.aigenerator.ui.payment.PaymentManager
import com.fenvotix.aigenerator.utils.RemoteConfigUtil
import com.fenvotix.myapplication1.base.BaseActivity

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    /**
     * Created in onCreate on the main looper and cleared in onDestroy, so delayed callbacks never
     * outlive the activity.
     */
    private var handler: Handler? = null
    /**
     * Set only by the load-failure path, so a repeated failure callback navigates just once.
     */
    private var isTimeOut = false
    /**
     * Posted as the 10-second fallback; Kotlin turns the function value into the Runnable that
     * removeCallbacksAndMessages later cancels.
     */
    var goToHome: () -> Unit = ::openWelcome
    /**
     * The purchase answer and the ads init, each still to come; initSplashView waits for both.
     */
    private var pendingBeforeSplash = 2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        initConsent()
        // Runs while consent and ads are still initializing; whichever of the two ends last
        // starts initSplashView, so it reads the subscription flag the store answered.
        PaymentManager.getInstance().queryPurchases {
            MyApplication.isSubscription = it
            if (--pendingBeforeSplash == 0) initSplashView()
        }
        RemoteConfigUtil.init(this)
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared flag on each resume so openWelcome can navigate again after the
        // activity returns to the foreground.
        MyApplication.isPassSplashScreen = false
    }

    /**
     * Ads are initialized only after consent is gathered, and the splash flow starts only after
     * that init completes, whether or not it succeeded, and the purchase answer has come.
     */
    private fun initConsent() {
        UmpManager.getInstance().init(this)
        UmpManager.getInstance().gatherConsent(this) {
            AdsManager.getInstance().init(this) { isInitSuccess ->
                if (--pendingBeforeSplash == 0) initSplashView()
            }
        }
    }

    /**
     * Navigates at most once per flag reset: whichever comes first among the ad close, the load
     * failure or the fallback timer wins, and later calls do nothing.
     */
    fun openWelcome() {
        if (!MyApplication.isPassSplashScreen) {
            MyApplication.isPassSplashScreen = true
            AppOpenManager.getInstance().isPassSplash = true

            PrefManager.getInstance(this)
                .putPrefCntOpenApp(PrefManager.getInstance(this).prefCntOpenApp)

            Ads.getInstance().adIntervalTimeShowInter = 15L
            Ads.getInstance().adIntervalTimeShowOpen = 15L
            Ads.getInstance().adIntervalTimeBetweenInterAndOpen = 5L
            val intent: Intent
            // First-run checks come first: the language screen, then the intro, then the language
            // screen again if remote config asks for it, and Home otherwise.
            if (PrefManager.getInstance(this).isFirstTimeOpenLanguage) {
                intent = Intent(this, LanguageActivity::class.java)
            } else if (PrefManager.getInstance(this).isFirstTimeLaunch) {
                intent = Intent(this, IntroActivity::class.java)
            } else if (RemoteConfigUtil.isShowLanguageInter) {
                intent = Intent(this, LanguageActivity::class.java)
            } else {
                intent = Intent(this, HomeActivity::class.java)
            }
            // NEW_TASK with CLEAR_TASK replaces the whole task, so the user cannot return to the
            // splash screen with back.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    private fun initSplashView() {
        if(MyApplication.isSubscription) {
            openWelcome()
        } else {
            // Type 0 picks an app-open ad, and any other value picks an interstitial.
            if(RemoteConfigUtil.getAdSplashType() == 0) loadSplash()
            else loadInterAds()
        }
        // Fallback: continue to the next screen if no ad finishes within 10 seconds
        handler?.postDelayed(goToHome, 10000L)
        // Registered with this activity as owner, so back presses are swallowed until it is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // Ignore back action
            }
        })
    }

    private fun loadInterAds() {
        AdsManager.getInstance().loadInterstitial(this, object:
            AdRewardCallback() {
            override fun onAdLoadDone(isAdDone: Boolean, message: String?) {
                super.onAdLoadDone(isAdDone, message)
                // Cancels the fallback once loading reports back, even when isAdDone is false, so
                // navigation then depends on the show callback.
                handler?.removeCallbacksAndMessages(null)
                AdsManager.getInstance().showInterstitial(this@SplashActivity, object:
                    AdRewardCallback() {
                    override fun onAdShowDone(showStatus: SHOW_STATUS?, message: String?) {
                        super.onAdShowDone(showStatus, message)
                        openWelcome()
                    }
                }, 0L)
            }
        }, false)
    }

    private fun loadSplash() {
        AppOpenManager.getInstance().fetchSplashAds(this, AdsManager.getOpenAdAdUnit(this, com.fenvotix.admob.R.string.ad_admob_openad_all), object: AppOpenManager.SplashAdsLoadCallback() {
            override fun onLoadAdsSuccess() {
                // A loaded ad cancels the fallback, and navigation waits for onAdClose.
                handler?.removeCallbacksAndMessages(null)
            }

            override fun onAdClose() {
                openWelcome()
            }

            override fun onLoadAdsFail() {
                if(!isTimeOut) {
                    isTimeOut = true
                    handler?.removeCallbacksAndMessages(null)
                    openWelcome()
                }
            }

        })
    }

    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun isInternetAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val activeNetwork = cm.getNetworkCapabilities(network) ?: return false
        return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
