/*
 * Lets the user pick an app language from the LanguageAdapter list, then restarts into
 * IntroActivity or HomeActivity under the new locale. onCreate loads remote config, forces light
 * mode and applies the first-open restrictions. It then reads the saved language and builds the
 * list, the native ad (for non-subscribers only) and the back button. Tapping a row stores a
 * pending code and name and enables Done after a delay. Done either shows an interstitial and
 * saves in its completion callback, or saves at once; the pending values reach PrefManager only
 * then.
 */
package com.fenvotix.aigenerator.ui.language

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.ads.AdmobNative
import com.fenvotix.admob.callback.AdRewardCallback
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.databinding.ActivityLanguageBinding
import com.fenvotix.aigenerator.helper.languagehelper.LocaleManager
import com.fenvotix.aigenerator.helper.sharepreferences.PrefManager
import com.fenvotix.aigenerator.ui.home.HomeActivity
import com.fenvotix.aigenerator.ui.intro.IntroActivity
import com.fenvotix.aigenerator.utils.RemoteConfigUtil
import com.fenvotix.myapplication1.base.BaseActivity

class LanguageActivity : BaseActivity<ActivityLanguageBinding>(ActivityLanguageBinding::inflate) {
    private lateinit var adapter: LanguageAdapter
    /**
     * Pending selection. Both start as the saved language in onCreate, and a row tap replaces them.
     */
    var currentLanguageCodeName = ""
    var currentLanguageCode = ""
    private lateinit var handler: Handler

    private var admobNative: AdmobNative? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialised before the RemoteConfigUtil queries made in initView and initNative.
        RemoteConfigUtil.init(this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // On the very first open, Back is hidden, Done is disabled and dimmed, and the guide
        // animation shows until a row is tapped. The flag is then cleared so later opens skip
        // this.
        if (PrefManager.getInstance(this).isFirstTimeOpenLanguage) {
            binding.imgBack.visibility = View.GONE
            binding.tvDone.isEnabled = false
            binding.tvDone.alpha = 0.4f
            binding.lottieGuide.visibility = View.VISIBLE
            PrefManager.getInstance(this).isFirstTimeOpenLanguage = false
        }
        handler = Handler(Looper.getMainLooper())
        // Must run before initView so that pressing Done without a new tap reuses the saved code
        // and name.
        currentLanguageCode = PrefManager.getInstance(this).currentLanguage
        currentLanguageCodeName = PrefManager.getInstance(this).currentLanguageName
        initView()
        if (!MyApplication.isSubscription) {
            initNative()
        }
        handleEvent()

    }

    override fun initView() {
        adapter = LanguageAdapter(this) { code, name ->
            binding.lottieGuide.visibility = View.GONE
            currentLanguageCode = code
            currentLanguageCodeName = name
            // Each tap posts its own delayed runnable, and Done becomes enabled 1500 ms after the
            // tap.
            handler.postDelayed({
                binding.tvDone.isEnabled = true
                binding.tvDone.alpha = 1f
            }, 1500)
        }
        binding.tvDone.setOnClickListener {
            // The interstitial path runs only when remote config enables it and this is not the
            // first launch. Otherwise preferences are saved and navigation happens immediately.
            if (RemoteConfigUtil.isShowLanguageInter() && !PrefManager.getInstance(this).isFirstTimeLaunch) {
                AdsManager.getInstance()
                    .showInterstitial(this,object : AdRewardCallback(){
                        // Saving and navigation happen only inside this callback, so they wait
                        // until the ad flow reports it is done.
                        override fun onAdShowDone(showStatus: AdRewardCallback.SHOW_STATUS?, message: String?) {
                            super.onAdShowDone(showStatus, message)
                            MyApplication.changeLanguage = true
                            PrefManager.getInstance(this@LanguageActivity)
                                .currentLanguage = currentLanguageCode
                            PrefManager.getInstance(this@LanguageActivity)
                                .currentLanguageName = currentLanguageCodeName
                            // isFirstTimeLaunch is read again at callback time rather than reusing
                            // the earlier check.
                            val intent = if (PrefManager.getInstance(this@LanguageActivity).isFirstTimeLaunch) {
                                Intent(this@LanguageActivity, IntroActivity::class.java)
                            } else {
                                Intent(this@LanguageActivity, HomeActivity::class.java)
                            }
                            // CLEAR_TASK combined with NEW_TASK drops the existing task, so the
                            // next screen starts fresh under the new locale.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            LocaleManager.getInstance()
                                .setNewLocale(this@LanguageActivity, currentLanguageCode)
                            startActivity(intent)
                        }
                    }, 7000)
            } else {
                MyApplication.changeLanguage = true
                LocaleManager.getInstance().setNewLocale(this, currentLanguageCode)
                PrefManager.getInstance(this).currentLanguage = currentLanguageCode
                PrefManager.getInstance(this).currentLanguageName = currentLanguageCodeName
                val intent = if (PrefManager.getInstance(this).isFirstTimeLaunch) {
                    Intent(this, IntroActivity::class.java)
                } else {
                    Intent(this, HomeActivity::class.java)
                }
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                LocaleManager.getInstance().setNewLocale(this, currentLanguageCode)
                startActivity(intent)
            }
        }
        binding.rcvLanguage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rcvLanguage.adapter = adapter
    }

    private fun handleEvent(){
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initNative() {
        // Skips the native ad when the language interstitial is enabled and countLanguage() is
        // above zero.
        if (RemoteConfigUtil.isShowLanguageInter() && (PrefManager.getInstance(this).countLanguage() > 0)) return

        val id = RemoteConfigUtil.getAdLanguageNativeLayout()
        // A negative layout id from remote config hides the container and loads no ad. Otherwise
        // the same id selects both the shimmer layout and the ad layout.
        if (id >= 0) {
            binding.layoutNative.visibility = View.VISIBLE
            admobNative = AdsManager.getInstance().addNativeAd(
                this,
                binding.layoutNative,
                AdsManager.getShimNativeLayout(id),
                AdsManager.getNativeLayout(id),
                "native_language",
                AdsManager.getNativeAdUnit(this, com.fenvotix.admob.R.string.ad_admob_native_language),
                true
            )
        } else {
            binding.layoutNative.visibility = View.GONE
        }
    }


    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        // admobNative is null for subscribers or when no ad was added, which makes this a no-op.
        admobNative?.destroyAd()
        super.onDestroy()
    }
}
