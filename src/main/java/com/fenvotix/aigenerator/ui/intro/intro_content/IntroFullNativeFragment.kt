/*
 * Shows a full-screen native ad as one intro page. initView wires the close button to advance the
 * intro pager and loads the ad only when remote config enables it, and onDestroy releases whatever
 * ad was created.
 */
package com.fenvotix.aigenerator.ui.intro.intro_content

import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.R
import com.fenvotix.admob.ads.AdmobNative
import com.fenvotix.aigenerator.base.BaseFragment
import com.fenvotix.aigenerator.databinding.FragmentIntroFullNativeBinding
import com.fenvotix.aigenerator.helper.view.safeClick
import com.fenvotix.aigenerator.ui.intro.IntroActivity
import com.fenvotix.aigenerator.utils.RemoteConfigUtil

class IntroFullNativeFragment :
    BaseFragment<FragmentIntroFullNativeBinding>(FragmentIntroFullNativeBinding::inflate) {
    private var admobNative: AdmobNative? = null

    override fun initView() {
        // The host is cast to IntroActivity, so this fragment must live inside that activity or a
        // tap throws ClassCastException.
        binding.imgClose.safeClick {
            (requireActivity() as IntroActivity).nextViewPager()
        }
        initAd()
    }

    private fun initAd() {
        // When native ads are off, admobNative stays null and the destroy call in onDestroy does
        // nothing.
        if (!RemoteConfigUtil.isNativeAdActive()) return
        admobNative = AdsManager.getInstance().addNativeAd(
            requireActivity(),
            binding.layoutLoading,
            binding.nativeAdView,
            "native_intro_full",
            AdsManager.getNativeAdUnit(
                requireActivity(),
                R.string.ad_admob_native_intro_full_screen
            ),
            true,
            true
        )
    }

    override fun onDestroy() {
        // Released before super.onDestroy so the ad goes away with the fragment.
        admobNative?.destroyAd()
        super.onDestroy()
    }

    override fun initData() {

    }

}
