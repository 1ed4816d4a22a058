/*
 * Runs the home screen: an endless image slider whose current slide selects a category, a vertical
 * category list, a trending row, a slide-in drawer menu, and ads that are shown only to
 * non-subscribers. initView wires the slider, list adapter, click handlers and LiveData observers,
 * then starts the category fetch. A successful category fetch triggers the style fetch, and its
 * result fills the categories and the trending row. listStyleData and currentIndex are shared by
 * the slider callback and the "try now" and random buttons. Every path into the style detail
 * screen goes through gotoStyleDetailAct, so an interstitial is attempted first.
 */
package com.fenvotix.aigenerator.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.R as AdmobR
import com.fenvotix.admob.ads.AdmobBanner
import com.fenvotix.admob.ads.AdmobNative
import com.fenvotix.admob.ads.AppOpenManager
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.data.StyleData
import com.fenvotix.aigenerator.data.UIState
import com.fenvotix.aigenerator.databinding.ActivityHomeBinding
import com.fenvotix.aigenerator.helper.view.gone
import com.fenvotix.aigenerator.helper.view.safeClick
import com.fenvotix.aigenerator.helper.view.visible
import com.fenvotix.aigenerator.ui.PrivacyPolicy
import com.fenvotix.aigenerator.ui.default_.CollectionActivity
import com.fenvotix.aigenerator.ui.full_style.FullStyleActivity
import com.fenvotix.aigenerator.ui.home.adapterAlArt.HomeAdapter
import com.fenvotix.aigenerator.ui.home.adapterAlArt.ImageSliderAdapter
import com.fenvotix.aigenerator.ui.home.model.HomeItemData
import com.fenvotix.aigenerator.ui.language.LanguageActivity
import com.fenvotix.aigenerator.ui.payment.PaymentManager
import com.fenvotix.aigenerator.ui.style_detail.gotoStyleDetailAct
import com.fenvotix.aigenerator.ui.subscription.SubscriptionActivity
import com.fenvotix.aigenerator.ui.termsService.TermsService
import com.fenvotix.aigenerator.utils.RemoteConfigUtil
import com.fenvotix.aigenerator.viewModel.HomeViewModel
import com.fenvotix.myapplication1.base.BaseActivity
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : BaseActivity<ActivityHomeBinding>(ActivityHomeBinding::inflate) {
    private val viewModel: HomeViewModel by viewModel()
    private lateinit var viewPager2: ViewPager2
    private lateinit var styleAdapter: HomeAdapter
    /**
     * One entry per fetched category, in fetch order; its position is matched against
     * currentIndex, so slide N refers to the Nth category.
     */
    private val listStyleData = arrayListOf<HomeItemData>()
    /**
     * Only styles flagged as trending, sorted by ordTrending once all styles are attached.
     */
    private var listStyleTrending = arrayListOf<StyleData>()

    private var admobBanner: AdmobBanner? = null
    private var admobNative: AdmobNative? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Position in loopedList, including the two wrapping copies; the auto-slide timer advances it.
     */
    private var currentPage = 1
    /**
     * Index into originalImageList, and so into listStyleData, derived from currentPage.
     */
    private var currentIndex = 0
    private lateinit var adapter: ImageSliderAdapter
    private val originalImageList = listOf(
        R.drawable.img_background_1,
        R.drawable.img_background_2,
    )

    // Slides wrapped with a copy of the last item in front and the first item at the end for endless paging
    private val loopedList: List<Int> by lazy {
        // With two images A and B the result is [B, A, B, A]: positions 1 and 2 are the real
        // slides, and 0 and 3 are copies.
        val list = mutableListOf<Int>()
        list.add(originalImageList.last())
        list.addAll(originalImageList)
        list.add(originalImageList.first())
        list
    }

    override fun initView() {
        super.initView()
        viewPager2 = binding.imageSlider
        adapter = ImageSliderAdapter(loopedList)
        viewPager2.adapter = adapter

        viewPager2.setCurrentItem(1, false)

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                // Maps a looped position to a real index. With size 2: position 1 → 0, 2 → 1, 3
                // (copy of first) → 0, 0 (copy of last) → 1.
                currentIndex = (position - 1 + originalImageList.size) % originalImageList.size
                // Categories may not have loaded yet, or there may be fewer of them than slides,
                // so the label is only set when the index exists.
                if (listStyleData.size > currentIndex) {
                    binding.tvStyle.text = listStyleData[currentIndex].name
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Jump silently from a wrapping copy to the matching real page
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Position 0 shows the copy of the last slide, so the pager jumps to size − 2,
                    // which is 2 for two images and is the real last slide.
                    if (currentPage == 0) {
                        viewPager2.setCurrentItem(loopedList.size - 2, false)
                    } else if (currentPage == loopedList.size - 1) {
                        // The final position shows the copy of the first slide, so the pager jumps
                        // to real slide 1. Because there is no animation, the user sees no change.
                        viewPager2.setCurrentItem(1, false)
                    }
                }
            }
        })
        startAutoSlide()
        initAdapter()
        handleEvent()
        observerAPI()
        viewModel.fetchCategoryData()
        // The banner is only created for non-subscribers; loadAds later destroys it if the
        // subscription state changes.
        if (!MyApplication.isSubscription) {
            admobBanner = AdsManager.getInstance().addAdmobBanner(
                this,
                binding.layoutAds,
                "banner_home",
                AdsManager.getBannerAdUnit(this, AdmobR.string.ad_admob_banner_coll_home),
                AdmobBanner.SIZE.ADAPTIVE
            )
        }
        // Remote config can hide both subscription entry points.
        if (!RemoteConfigUtil.isShowSubscription()) {
            binding.layoutGetSubscription.visibility = View.GONE
            binding.btnSubscription.visibility = View.GONE
        }
    }


    private fun initAdapter() {
        // The first callback opens the style detail screen through the interstitial. The second
        // passes the clicked item to FullStyleActivity under "KEY_EXTRA_HOME_FULL_STYLE".
        styleAdapter = HomeAdapter(this@HomeActivity, {
            gotoStyleDetailAct(it)
        }, {
            val intent = Intent(this@HomeActivity, FullStyleActivity::class.java)
            intent.putExtra("KEY_EXTRA_HOME_FULL_STYLE", it)
            startActivity(intent)
        })

        binding.rcvStyle.adapter = styleAdapter
        binding.rcvStyle.layoutManager =
            LinearLayoutManager(this@HomeActivity, LinearLayoutManager.VERTICAL, false)
    }

    private fun observerAPI() {
        viewModel.categoryDataUIState.observe(this) {
            when (it) {
                is UIState.Loading -> {
                    binding.layoutContent.gone()
                    binding.layoutLoadingView.visible()
                }

                is UIState.Success -> {
                    // Each category becomes an empty HomeItemData keyed by its id; its styles are
                    // attached when the style fetch returns. A new delivery replaces the old list.
                    listStyleData.clear()
                    it.data?.forEach {
                        listStyleData.add(HomeItemData(it.name, it.id))
                    }
                    // Styles are fetched only after categories exist, because grouping needs each
                    // category's id.
                    viewModel.fetchStyleData()
                }

                is UIState.Error -> {
                    binding.layoutLoadingView.gone()
                    binding.layoutContent.gone()
                    binding.tvReload.visible()
                }
            }
        }
        viewModel.styleUIState.observe(this) {
            when (it) {
                is UIState.Loading -> {
                    binding.layoutLoadingView.visible()
                }

                is UIState.Success -> {
                    // A style is added to every category whose categoryID equals its category
                    // field. A style that matches no category appears only in the trending list,
                    // and only if it is flagged as trending.
                    listStyleTrending.clear()
                    it.data?.forEach { styleData ->
                        listStyleData.forEach { homeData ->
                            if (homeData.categoryID == styleData.category) {
                                homeData.data.add(styleData)
                            }
                        }
                        styleAdapter.injectData(listStyleData)
                        // isTrending must be exactly 1; any other value leaves the style out of
                        // the trending row.
                        if (styleData.isTrending == 1) {
                            listStyleTrending.add(styleData)
                        }
                    }
                    if (listStyleTrending.size > 1) {
                        // Ascending ordTrending, so the lowest value fills the first trending
                        // slot.
                        listStyleTrending.sortBy { it.ordTrending }
                    }
                    handleTrendingView()
                    binding.tvReload.gone()
                    binding.layoutLoadingView.gone()
                    binding.layoutContent.visible()
                }

                is UIState.Error -> {
                    binding.layoutLoadingView.gone()
                    binding.layoutContent.gone()
                    binding.tvReload.visible()
                }
            }
        }
    }

    private fun handleTrendingView() {
        // All four trending slots are filled together. With fewer than four trending styles, the
        // images and click handlers are left as they were.
        if (listStyleTrending.size >= 4) {
            Glide.with(this).load(listStyleTrending[0].thumbnail)
                .placeholder(R.drawable.img_place_hold).into(binding.imgTrending1)
            Glide.with(this).load(listStyleTrending[1].thumbnail)
                .placeholder(R.drawable.img_place_hold).into(binding.imgTrending2)
            Glide.with(this).load(listStyleTrending[2].thumbnail)
                .placeholder(R.drawable.img_place_hold).into(binding.imgTrending3)
            Glide.with(this).load(listStyleTrending[3].thumbnail)
                .placeholder(R.drawable.img_place_hold).into(binding.imgTrending4)
            binding.imgTrending1.safeClick {
                gotoStyleDetailAct(listStyleTrending[0])
            }
            binding.imgTrending2.safeClick {
                gotoStyleDetailAct(listStyleTrending[1])
            }
            binding.imgTrending3.safeClick {
                gotoStyleDetailAct(listStyleTrending[2])
            }
            binding.imgTrending4.safeClick {
                gotoStyleDetailAct(listStyleTrending[3])
            }
        }
    }

    private fun handleEvent() {
        // Retries the whole chain from categories, since the style fetch depends on them, and also
        // reloads ads.
        binding.tvReload.safeClick {
            viewModel.fetchCategoryData()
            loadAds()
        }
        binding.layoutTryNow.safeClick {
            // Guards against the slide index being past the last loaded category; random() picks
            // any style of that category.
            if (listStyleData.size > currentIndex && listStyleData[currentIndex].data.isNotEmpty()) {
                gotoStyleDetailAct(listStyleData[currentIndex].data.random())
            }
        }
        binding.layoutRandomAnime1.safeClick {
            if (listStyleData.size > currentIndex && listStyleData[currentIndex].data.isNotEmpty()) {
                gotoStyleDetailAct(listStyleData[currentIndex].data.random())
            }
        }
        binding.layoutRandomAnime2.safeClick {
            if (listStyleData.size > currentIndex && listStyleData[currentIndex].data.isNotEmpty()) {
                gotoStyleDetailAct(listStyleData[currentIndex].data.random())
            }
        }
        binding.imgBack.setOnClickListener {
            // Slides the drawer from its resting position to one drawer width off the left edge
            // over 300 ms, then hides it and the dim layer when the animation ends.
            ObjectAnimator.ofFloat(
                binding.drawerMenu, "translationX", 0f, -binding.drawerMenu.width.toFloat()
            ).apply {
                duration = 300
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.drawerMenu.visibility = View.GONE
                        binding.dimBackground.visibility = View.GONE
                    }
                })
                start()
            }
        }
        // Tapping the dim layer hides the drawer at once, without the slide-out animation.
        binding.dimBackground.safeClick {
            binding.drawerMenu.gone()
            binding.dimBackground.gone()
        }

        binding.btnCreateImg.setOnClickListener {
            val intent = Intent(this@HomeActivity, CollectionActivity::class.java)
            startActivity(intent)
        }

        binding.tabMenu.setOnClickListener {
            // Both views are made visible first, then the drawer moves from one width off-screen
            // to its resting position.
            binding.drawerMenu.visibility = View.VISIBLE
            binding.dimBackground.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(
                binding.drawerMenu, "translationX", -binding.drawerMenu.width.toFloat(), 0f
            ).apply {
                duration = 300
                start()
            }
        }

        binding.shareApp.setOnClickListener {
            shareApp()
        }

        binding.language.setOnClickListener {
            val intent = Intent(this, LanguageActivity::class.java)
            startActivity(intent)
        }

        binding.btnPrivacy.setOnClickListener {
            val intent = Intent(this, PrivacyPolicy::class.java)
            startActivity(intent)
        }

        binding.btnTerms.setOnClickListener {
            val intent = Intent(this, TermsService::class.java)
            startActivity(intent)
        }

        // setOnClickListener replaces the listener assigned earlier on btnCreateImg; both open
        // CollectionActivity.
        binding.btnCreateImg.setOnClickListener {
            val intent = Intent(this@HomeActivity, CollectionActivity::class.java)
            startActivity(intent)
        }

        binding.btnSubscription.setOnClickListener {
            val intent = Intent(this@HomeActivity, SubscriptionActivity::class.java)
            startActivity(intent)
        }
        binding.layoutGetSubscription.setOnClickListener {
            val intent = Intent(this@HomeActivity, SubscriptionActivity::class.java)
            startActivity(intent)
        }
    }

    // ProcessImageActivity's attention dialog comes back here (singleTop) asking for the collection.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("KEY_INTENT_TO_COLLECTION", false)) startActivity(Intent(this, CollectionActivity::class.java))
    }

    /**
     * Credit and price are re-read on every return to this screen rather than once at creation.
     */
    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResume()
        binding.tvCredit.text = MyApplication.creditToken.toString()

        // The price shown is the formatted price of the last pricing phase of the first offer. Any
        // missing step gives an empty string, and a null subWeekly leaves the text unchanged.
        PaymentManager.instance.subWeekly?.let {
            binding.tvPrice.text =
                it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.last()?.formattedPrice
                    ?: ""
        }
        MyApplication.changeLanguage = false
        loadAds()
    }

    /**
     * Every 3000 ms the pager moves one position forward with animation. The idle callback in
     * initView brings currentPage back to a real slide after it reaches a copy, so the index stays
     * inside loopedList.
     */
    private fun startAutoSlide() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                currentPage++
                viewPager2.setCurrentItem(currentPage, true)
                // Reposts the same runnable, so the slide keeps repeating on the main-thread
                // handler until onDestroy removes it.
                handler.postDelayed(this, 3000)
            }
        }, 3000)
    }

    /**
     * Sends plain text with a subject and a store link built from packageName, through the system
     * chooser.
     */
    private fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app))
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.download_this_app) + " https://play.google.com/store/apps/details?id=" + packageName
        )
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
    }

    override fun onPause() {
        // The banner is paused before super.onPause; onResume resumes it through loadAds.
        admobBanner?.pauseAd()
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        admobBanner?.destroyAd()
        admobNative?.destroyAd()
        super.onDestroy()
    }

    private fun loadAds() {
        // For a subscriber, the banner is destroyed, set to null so later calls skip it, and its
        // container is hidden.
        if (MyApplication.isSubscription) {
            admobBanner?.destroyAd()
            admobBanner = null
            binding.layoutAds.gone()
        } else {
            admobBanner?.run {
                resumeAd()
                // A collapsible banner is requested, pinned to the bottom, only when AdsManager
                // allows collapse and this banner can load one; otherwise NONE.
                var collapseType = AdmobBanner.COLLAPSE_POSITION.NONE
                if (AdsManager.getInstance().isCanShowCollapse) {
                    if (this.isCanLoadCollapse()) {
                        collapseType = AdmobBanner.COLLAPSE_POSITION.BOTTOM
                    }
                }
                // The banner reloads when it has not loaded yet, or when a collapsible variant was
                // chosen, so a collapse request always triggers a new load.
                if (!this.getIsAdLoaded() || collapseType != AdmobBanner.COLLAPSE_POSITION.NONE) {
                    loadAd(collapseType)
                }
                // The interstitial preload runs inside the banner block, so it happens only while
                // a banner instance exists.
                AdsManager.getInstance().loadInterstitial(this@HomeActivity, null, false)
            }
        }
        // The rewarded ad is preloaded on every call, for subscribers as well as everyone else.
        AdsManager.getInstance().loadRewardedAd(this@HomeActivity, null, false)
    }
}
