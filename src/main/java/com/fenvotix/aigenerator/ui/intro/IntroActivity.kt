/*
 * Runs the first-launch intro as a ViewPager2 of content fragments. Remote config decides whether
 * a full-screen native ad page is inserted at a set position, and on which pages a bottom native
 * ad container is shown. A page-change callback keeps the Next button text, the hero image, the
 * four indicator dots and the ad containers in step with the current page. Leaving the last page
 * clears the first-launch flag and opens the home screen, optionally after an interstitial.
 */
package com.fenvotix.aigenerator.ui.intro

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.ads.AdmobNative
import com.fenvotix.admob.callback.AdRewardCallback
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.databinding.ActivityIntroBinding
import com.fenvotix.aigenerator.helper.sharepreferences.PrefManager
import com.fenvotix.aigenerator.helper.view.isVisible
import com.fenvotix.aigenerator.ui.home.HomeActivity
import com.fenvotix.aigenerator.ui.intro.intro_content.IntroFirstFragment
import com.fenvotix.aigenerator.ui.intro.intro_content.IntroFullNativeFragment
import com.fenvotix.aigenerator.ui.intro.intro_content.IntroSecondFragment
import com.fenvotix.aigenerator.ui.intro.intro_content.IntroThirdFragment
import com.fenvotix.aigenerator.utils.RemoteConfigUtil
import com.fenvotix.myapplication1.base.BaseActivity

class IntroActivity : BaseActivity<ActivityIntroBinding>(ActivityIntroBinding::inflate) {
    /**
     * Holds page positions as a bar-separated list. It is wrapped in bars below so that a lookup
     * for "|1|" matches whole entries only: "1|13" becomes "|1|13|", and page 3 does not match
     * "13".
     */
    var strIndexes = ""
    private var admobNative: AdmobNative? = null


    override fun initView() {
        super.initView()
        // Remote config is initialised before any of its values are read below.
        RemoteConfigUtil.init(this)
        val isShowNative = RemoteConfigUtil.isNativeAdActive()
        val listFragment: ArrayList<Fragment> =
            arrayListOf(
                IntroFirstFragment(), IntroSecondFragment(), IntroThirdFragment(),
            )
        var introFullNativeIndex = RemoteConfigUtil.getAdIntroNativeFullIndex()
        // No ad page is added when the index is negative or native ads are off. An index at or
        // past the end appends the page, so index 5 with three pages makes it the fourth page,
        // and the index becomes that page's position.
        if (introFullNativeIndex >= 0 && isShowNative) {
            if (introFullNativeIndex >= listFragment.size) {
                introFullNativeIndex = listFragment.size
                listFragment.add(IntroFullNativeFragment())
            } else {
                listFragment.add(introFullNativeIndex, IntroFullNativeFragment())
            }
        }
        // The fourth dot is shown under the same condition that inserted the ad page, so the
        // number of visible dots matches the number of pages.
        binding.imgDot4.visibility =
            if (introFullNativeIndex >= 0 && isShowNative) View.VISIBLE else View.GONE

        val adapter = IntroAdapter(listFragment, this)
        binding.viewPager.adapter = adapter
        binding.tvButtonNext.setOnClickListener { nextViewPager() }

        // Show/hide ad indicators based on the index specified in remote config
            strIndexes = RemoteConfigUtil.getAdIntroNativeBottomIndexesShow()
            if (!strIndexes.startsWith("|")) {
                strIndexes = "|${strIndexes}"
            }
            if (!strIndexes.endsWith("|")) {
                strIndexes = "${strIndexes}|"
            }
            // The callback captures isShowNative, introFullNativeIndex and listFragment from this
            // method, so they keep the values they had when the pager was set up.
            binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (isShowNative) {
                        // When native ads are off, layoutAds is never changed here and keeps its
                        // layout visibility.
                        binding.layoutAds.visibility =
                            if (strIndexes.contains("|${position}|")) View.VISIBLE else View.GONE
                    }
                    if (position == introFullNativeIndex && isShowNative) {
                        // The full-screen native ad page hides the button and the dots.
                        binding.tvButtonNext.visibility = View.GONE
                        binding.layoutDot.visibility = View.GONE
                    } else {
                        binding.layoutDot.visibility = View.VISIBLE
                        binding.tvButtonNext.visibility = View.VISIBLE
                        // The button title changes when swipe, the last index shows 'Get Started', the rest shows 'Continue'.
                        binding.tvButtonNext.text =
                            if (position == listFragment.size - 1) getString(R.string.get_started) else getString(
                                R.string.continue_
                            )
                    }
                    // Every dot is reset to the unselected image first, so exactly one dot is
                    // highlighted after the switch below.
                    binding.imgDot1.setImageResource(R.drawable.intro_indicator)
                    binding.imgDot2.setImageResource(R.drawable.intro_indicator)
                    binding.imgDot3.setImageResource(R.drawable.intro_indicator)
                    binding.imgDot4.setImageResource(R.drawable.intro_indicator)
                    // The image and indicator change when swipe
                    when (position) {
                        0 -> {
                            binding.imgIntro.setImageResource(R.drawable.intro_1)
                            binding.imgDot1.setImageResource(R.drawable.intro_indicator_selected)

                        }
                        1 -> {
                            binding.imgIntro.setImageResource(R.drawable.intro_2)
                            binding.imgDot2.setImageResource(R.drawable.intro_indicator_selected)

                        }
                        2 -> {
                            // With the ad page inserted there are four pages, so position 2 reuses
                            // the second image and the third image moves to position 3.
                            binding.imgIntro.setImageResource(if (binding.imgDot4.isVisible) R.drawable.intro_2 else R.drawable.intro_3)
                            binding.imgDot3.setImageResource(R.drawable.intro_indicator_selected)

                        }
                        3 -> {
                            binding.imgIntro.setImageResource(R.drawable.intro_3)
                            binding.imgDot4.setImageResource(R.drawable.intro_indicator_selected)

                        }

                    }
                }
            })

        // This runs after strIndexes is filled in above, because initNative reads it.
        initNative()
    }

    /**
     * Next, and the close of the full-screen ad page (which has no Next button), move forward one
     * page until the last page, then leave the intro.
     */
    fun nextViewPager() {
        if (binding.viewPager.currentItem < binding.viewPager.adapter!!.itemCount - 1) {
            binding.viewPager.currentItem++
        } else {
            goToMainActivity()
        }
    }

    /**
     * Both branches clear the first-launch flag and start the home screen with NEW_TASK and
     * CLEAR_TASK. This removes the intro from the back stack before it finishes.
     */
    private fun goToMainActivity() {
        // Show an interstitial ad before leaving if remote config enables it
        if (RemoteConfigUtil.isShowLanguageInter()) {
            AdsManager.getInstance().showInterstitial(
                this,
                object : AdRewardCallback() {
                    override fun onAdShowDone(status: AdRewardCallback.SHOW_STATUS, rewardName: String?) {
                        super.onAdShowDone(status, rewardName)
                        // With the interstitial, the flag is cleared and navigation happens only
                        // inside onAdShowDone, whatever status is passed, so leaving the intro
                        // waits for the ad manager's callback.
                        PrefManager.getInstance(this@IntroActivity).isFirstTimeLaunch = false
                        val intent = Intent(
                            this@IntroActivity,
                            HomeActivity::class.java
                        )
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        finish()
                    }
                },
                7000L
            )
        } else {
            PrefManager.getInstance(this).isFirstTimeLaunch = false
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }

    }

    private fun initNative() {
        // strIndexes is wrapped in bars, so no pages leaves only the bars.
        if (strIndexes.trim('|').isEmpty() || !RemoteConfigUtil.isNativeAdActive()) {
            return
        }
        // A single remote config layout value selects both the shimmer placeholder and the final
        // native layout. The ad is loaded into layoutAds, whose visibility the page callback then
        // toggles per page.
        val layout = RemoteConfigUtil.getAdIntroNativeBottomLayout()
        admobNative =
            AdsManager.getInstance().addNativeAd(
                this,
                binding.layoutAds,
                AdsManager.getShimNativeLayout(layout),
                AdsManager.getNativeLayout(layout),
                "native_intro",
                AdsManager.getNativeAdUnit(this, com.fenvotix.admob.R.string.ad_admob_native_intro),
                true
            )
    }
}
