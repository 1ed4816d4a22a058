/*
 * Wraps the Google Mobile Ads SDK in one process-wide singleton. It loads, caches and shows
 * interstitial and rewarded ads, and it fills caller-supplied containers with native and banner
 * ads. Loaded full-screen ads sit in public fields beside their load timestamps. A cached ad is
 * reused for up to one hour, and a load still pending blocks new loads for up to one minute. Show
 * timestamps are shared across ad types: a recent interstitial or rewarded show holds back the
 * next interstitial, and a recent interstitial holds back collapsible banners. Full-screen shows
 * call disableAppResume on the app-open manager, and every paid event goes to two analytics
 * helpers.
 */
package com.fenvotix.admob;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fenvotix.admob.ads.AdmobBanner;
import com.fenvotix.admob.ads.AdmobNative;
import com.fenvotix.admob.ads.AppOpenManager;
import com.fenvotix.admob.callback.AdRewardCallback;
import com.fenvotix.admob.callback.InitializeCallback;
import com.fenvotix.admob.dialog.AppPurchase;
import com.fenvotix.admob.dialog.PrepareLoadingAdsDialog;
import com.fenvotix.admob.util.AppsflyerLogUtil;
import com.fenvotix.admob.util.FirebaseAnalyticsUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Locale;

public class AdsManager {

    /**
     * Log tag used for load failures and for dialog errors.
     */
    private final String TAG = AdsManager.class.getSimpleName();
    private final int MAX_CLICK_AD = 100;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile AdsManager instance;
    private PrepareLoadingAdsDialog adLoadingDialog;
    /**
     * When any of these three flags is false, its ad type is skipped the same way as for a
     * purchased app: no request is made and the callback gets its remove-ad answer.
     */
    private boolean isInterstitialActive = true;
    private boolean isBannerActive = true;
    private boolean isNativeActive = true;
    /**
     * Minimum gap in milliseconds between two interstitial shows; replaceable through
     * setIntersInterval.
     */
    private long intersAdInterval = 15000;
    /**
     * Minimum gap in milliseconds between the end of a rewarded ad and the next interstitial.
     */
    private long intersRewardInterval = 5000;
    /**
     * Holds the wait timer from showInterstitial while it runs, so onAppPause and onAppResume can
     * reach it; onFinish clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts false when a delayed show begins, and the load callback sets it true to tell the
     * timer that the load has finished.
     */
    private boolean isLoadingInters;

    /**
     * A load timestamp younger than this blocks any new interstitial request; the timestamp goes
     * back to 0 once the load succeeds or fails.
     */
    public static final long AD_INTERS_LOAD_TIMEOUT = 60 * 1000L;
    public long lastTimeLoadInters = 0;
    public InterstitialAd interstitialAd;
    /**
     * A cached interstitial older than this counts as unavailable. For example, an ad loaded at
     * t=0 is still usable at t=3,599,999 but not at t=3,600,000.
     */
    public static final long AD_INTERS_TIME_EXPIRED = 60 * 60 * 1000L;
    public long timeIntersLoaded = 0;
    public long lastTimeShowInters = 0;

    public static final long AD_REWARD_LOAD_TIMEOUT = 60 * 1000L;
    /**
     * Created lazily on the main looper and reused to post the delayed rewarded result.
     */
    public Handler earnedHandler = null;
    public RewardedAd rewardedAd;
    /**
     * Reset before each rewarded show and set by the SDK's reward listener; it is read only when
     * the delayed result is posted.
     */
    public boolean isRewardEarned;
    public static final long AD_REWARD_TIME_EXPIRED = 60 * 60 * 1000L;
    public long timeRewardLoaded = 0;
    public long lastTimeLoadReward = 0;
    public long lastTimeShowReward = 0;

    /**
     * Stamped when a collapsible banner loads; isCanShowCollapse reads it.
     */
    private long lastTimeShowCollapseBanner = 0;

    private boolean isInitialized = false;

    private AdsManager() {

    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    /**
     * When init is called again after a finished initialization, the callback answers at once. The
     * flag is set only inside the SDK completion callback, so a call made before that completion
     * starts MobileAds.initialize a second time.
     */
    public void init(Context context, InitializeCallback callback) {
        if (isInitialized) {
            if (callback != null) {
                callback.onInitializeComplete(true);
            }
            return;
        }

        MobileAds.initialize(context, initializationStatus -> {
            isInitialized = true;
            if (callback != null) {
                callback.onInitializeComplete(true);
            }
        });
    }

    public void setIntersAdActive(boolean interstitialActive) {
        isInterstitialActive = interstitialActive;
    }

    public void setBannerAdActive(boolean isActive) {
        isBannerActive = isActive;
    }

    public void setNativeAdActive(boolean isActive) {
        isNativeActive = isActive;
    }

    public void setIntersInterval(long interval) {
        intersAdInterval = interval;
    }

    public void setIntersRewardInterval(long interval) {
        intersRewardInterval = interval;
    }

    public void setLastTimeShowCollapseBanner() {
        lastTimeShowCollapseBanner = System.currentTimeMillis();
    }

    /**
     * Needs both a cached ad and an age under one hour; expired ads are not cleared here, only
     * reported as unavailable.
     */
    public boolean isInterstitialAvailable() {
        return interstitialAd != null && (System.currentTimeMillis() - timeIntersLoaded) < AD_INTERS_TIME_EXPIRED;
    }

    public void loadInterstitial(Context context, AdRewardCallback callback, boolean lightTheme) {
        // A purchased app or a disabled interstitial type reports a successful load with the
        // message "Remove Ad", so callers can carry on without any request being made.
        if (AppPurchase.getInstance(context).isPurchased(context) || !isInterstitialActive) {
            if (callback != null) {
                callback.onAdLoadDone(true, "Remove Ad");
            }
            return;
        }
        if (isInterstitialAvailable()) {
            if (callback != null) {
                callback.onAdLoadDone(true, "");
            }
            return;
        }
        // Throttle: when a load started less than a minute ago, the method returns without calling
        // the callback at all. Example: a load starts at t=1000 and a new call comes at t=30000;
        // 29000 < 60000, so it returns. An idle stamp of 0 always passes.
        if (System.currentTimeMillis() - lastTimeLoadInters < AD_INTERS_LOAD_TIMEOUT) return;

        // The stale or expired ad is dropped before the new request goes out, and the stamp blocks
        // overlapping requests.
        interstitialAd = null;
        lastTimeLoadInters = System.currentTimeMillis();
        // The lightTheme flag picks between two string resources for the ad unit id.
        String interstitialAdUnitId = AdsManager.getIntersAdUnit(context, lightTheme ? R.string.ad_admob_inters_all_light : R.string.ad_admob_inters_all);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, interstitialAdUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                timeIntersLoaded = System.currentTimeMillis();
                interstitialAd = loadedAd;
                // Clearing the stamp lets a later load start at once, without waiting out the
                // timeout.
                lastTimeLoadInters = 0;

                if (callback != null) {
                    callback.onAdLoadDone(true, "");
                }

                // Revenue from this ad is forwarded with its adapter's source name, or "" when the
                // response has no loaded adapter info.
                loadedAd.setOnPaidEventListener(value -> {
                    AdapterResponseInfo adapterResponseInfo = loadedAd.getResponseInfo().getLoadedAdapterResponseInfo();
                    String adSourceName = adapterResponseInfo != null ? adapterResponseInfo.getAdSourceName() : "";
                    String adUnitId = loadedAd.getAdUnitId();

                    AppsflyerLogUtil.logAdmobAdRevenue(value.getValueMicros(), value.getCurrencyCode(), adUnitId, "Interstitial", adSourceName);
                    FirebaseAnalyticsUtil.logAdmobAdPaidValue(context, value.getValueMicros(), value.getCurrencyCode(), adUnitId, "Interstitial", adSourceName);
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
                // Cleared on failure as well, so a retry is not blocked for a minute.
                lastTimeLoadInters = 0;

                String msg = String.format(Locale.US, "Load Interstitial was failed. Error code: %d, message: %s", loadAdError.getCode(), loadAdError.getMessage());
                Log.e(TAG, msg);
                if (callback != null) {
                    callback.onAdLoadDone(false, msg);
                }
            }
        });
    }

    /**
     * Outcome order: purchased or disabled gives REMOVE_AD; inside a cooldown gives NOT_ELIGIBLE;
     * no cached ad either loads and waits up to timeDelay or gives AD_NOT_AVAILABLE; otherwise the
     * loading dialog shows and the ad follows 500 ms later.
     */
    public void showInterstitial(Context context, AdRewardCallback callback, long timeDelay) {
        if (AppPurchase.getInstance(context).isPurchased(context) || !isInterstitialActive) {
            if (callback != null) {
                callback.onAdShowDone(AdRewardCallback.SHOW_STATUS.REMOVE_AD, "");
            }
            return;
        }
        long timeNow = System.currentTimeMillis();
        // Example with the defaults: an interstitial shown at t=100000 and a call at t=110000
        // gives 10000 < 15000, so the result is NOT_ELIGIBLE. A rewarded ad that ended 3000 ms
        // earlier also blocks, since 3000 < 5000.
        if (((timeNow - lastTimeShowInters) < intersAdInterval) || ((timeNow - lastTimeShowReward) < intersRewardInterval)) {
            if (callback != null) {
                callback.onAdShowDone(AdRewardCallback.SHOW_STATUS.NOT_ELIGIBLE, "");
            }
            return;
        }
        // Only null is checked here, not age, so an ad older than one hour still goes to the show
        // path.
        if (interstitialAd == null) {
            if (timeDelay > 0) {
                showAdLoadingDialog(context);
                isLoadingInters = false;
                // If loadInterstitial returns early because of its throttle, this callback never
                // fires, and the timer runs the full timeDelay before giving up.
                loadInterstitial(context, new AdRewardCallback() {
                    @Override
                    public void onAdLoadDone(boolean success, String error) {
                        super.onAdLoadDone(success, error);
                        isLoadingInters = true;
                    }
                }, true);
                // Polls every 300 ms. Example: with timeDelay 5000, a load that finishes at 1200
                // ms is seen at the next tick, and the wait ends early.
                countDownTimer = new CountDownTimer(timeDelay, 300) {
                    @Override
                    public void onTick(long l) {
                        if (isLoadingInters) {
                            // Cancelling first stops later ticks and the timer's own onFinish, so
                            // onFinish runs only once.
                            this.cancel();
                            this.onFinish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Cleared so that onAppPause and onAppResume stop acting on a finished
                        // timer.
                        countDownTimer = null;
                        if (interstitialAd != null) {
                            showInterstitialImmediately(context, callback);
                        } else {
                            dismissAdLoadingDialog();
                            if (callback != null) {
                                callback.onAdShowDone(AdRewardCallback.SHOW_STATUS.AD_NOT_AVAILABLE, "");
                            }
                        }
                    }
                }.start();
            } else {
                if (callback != null) {
                    callback.onAdShowDone(AdRewardCallback.SHOW_STATUS.AD_NOT_AVAILABLE, "");
                }
            }
        } else {
            //show loading dialog
            showAdLoadingDialog(context);
            // The no-argument Handler posts to the calling thread's looper; the 500 ms delay keeps
            // the loading dialog visible before the ad covers it.
            Handler handler = new Handler();
            handler.postDelayed(() -> showInterstitialImmediately(context, callback), 500);
        }
    }

    /**
     * Shows the cached interstitial now, with no cooldown check. The context must be an Activity,
     * because it is cast for show. Every result path dismisses the loading dialog before calling
     * the callback.
     */
    public void showInterstitialImmediately(Context context, AdRewardCallback callback) {
        // The ad is not shown unless the whole process is in the RESUMED state; otherwise the
        // caller gets APP_IN_BACKGROUND.
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            dismissAdLoadingDialog();
            if (callback != null) {
                callback.onAdShowDone(AdRewardCallback.SHOW_STATUS.APP_IN_BACKGROUND, "");
            }
            return;
        }

        // Stamped before the null check and reset to 0 when there is no ad, so a missing ad does
        // not start the interstitial cooldown.
        lastTimeShowInters = System.currentTimeMillis();
        if (interstitialAd == null) {
            lastTimeShowInters = 0;
            dismissAdLoadingDialog();
            if (callback != null) {
                callback.onAdShowDone(AdRewardCallback.SHOW_STATUS.AD_NOT_AVAILABLE, "");
            }
            return;
        }

        // Stops the app-open manager's resume handling while the interstitial takes over the
        // screen; both the dismiss and the failure paths turn it back on.
        if (AppOpenManager.getInstance() != null) {
            AppOpenManager.getInstance().disableAppResume();
        }

        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                interstitialAd = null;
                // Restamped at dismissal, so the interstitial cooldown counts from when the user
                // closed the ad.
                lastTimeShowInters = System.currentTimeMillis();

                if (AppOpenManager.getInstance() != null) {
                    AppOpenManager.getInstance().enableAppResume();
                }
                // Preloads the next interstitial with the non-light ad unit and no callback.
                loadInterstitial(context, null, false);

                dismissAdLoadingDialog();
                if (callback != null) {
                    callback.onAdShowDone(AdRewardCallback.SHOW_STATUS.OK, "");
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);

                interstitialAd = null;
                // A failed show resets the stamp, so it does not count toward the cooldown.
                lastTimeShowInters = 0;

                if (AppOpenManager.getInstance() != null) {
                    AppOpenManager.getInstance().enableAppResume();
                }
                loadInterstitial(context, null, false);

                dismissAdLoadingDialog();
                if (callback != null) {
                    callback.onAdShowDone(AdRewardCallback.SHOW_STATUS.SHOW_FAILED, "");
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                if (AppOpenManager.getInstance() != null) {
                    AppOpenManager.getInstance().disableAppResume();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                FirebaseAnalyticsUtil.logClickAdsEvent(context, interstitialAd.getAdUnitId());
            }
        });
        interstitialAd.show((Activity) context);
    }

    /**
     * Same rule as interstitials: a cached ad younger than one hour.
     */
    public boolean isRewardedAdAvailable() {
        return rewardedAd != null && (System.currentTimeMillis() - timeRewardLoaded) < AD_REWARD_TIME_EXPIRED;
    }

    /**
     * Unlike loadInterstitial, this method checks neither purchase state nor an active flag. When
     * a load started under a minute ago, it returns without calling the callback.
     */
    public void loadRewardedAd(Context context, AdRewardCallback callback, boolean lightTheme) {
        if (isRewardedAdAvailable()) {
            if (callback != null) {
                callback.onAdLoadDone(true, "");
            }
            return;
        }

        if (System.currentTimeMillis() - lastTimeLoadReward < AD_REWARD_LOAD_TIMEOUT) return;

        lastTimeLoadReward = System.currentTimeMillis();
        // The old ad is dropped only after the throttle check has passed.
        rewardedAd = null;

        String rewardAdUnitId = AdsManager.getRewardAdUnit(context, lightTheme ? R.string.ad_admob_reward_all_light : R.string.ad_admob_reward_all);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, rewardAdUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                timeRewardLoaded = System.currentTimeMillis();
                rewardedAd = ad;
                // Clearing the stamp lets the next load go ahead without waiting out the timeout.
                lastTimeLoadReward = 0;

                if (callback != null) {
                    callback.onAdLoadDone(true, "");
                }

                ad.setOnPaidEventListener(value -> {
                    AdapterResponseInfo adapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
                    String adSourceName = adapterResponseInfo != null ? adapterResponseInfo.getAdSourceName() : "";
                    String adUnitId = ad.getAdUnitId();

                    AppsflyerLogUtil.logAdmobAdRevenue(value.getValueMicros(), value.getCurrencyCode(), adUnitId, "Reward", adSourceName);
                    FirebaseAnalyticsUtil.logAdmobAdPaidValue(context, value.getValueMicros(), value.getCurrencyCode(), adUnitId, "Reward", adSourceName);
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
                lastTimeLoadReward = 0;

                String msg = String.format(Locale.US, "Load RewardedAd was failed. Error code: %d, message: %s", loadAdError.getCode(), loadAdError.getMessage());
                Log.e(TAG, msg);
                if (callback != null) {
                    callback.onAdLoadDone(false, msg);
                }
            }
        });
    }

    /**
     * Only null is checked, not expiry. The final status arrives after dismissal: OK when the
     * reward listener fired, otherwise OK_NOT_EARN. A failed show gives SHOW_FAILED with the SDK
     * message.
     */
    public void showRewardedVideo(Activity activity, AdRewardCallback rewardCallback) {
        if (rewardedAd == null) {
            if (rewardCallback != null) {
                rewardCallback.onAdShowDone(AdRewardCallback.SHOW_STATUS.AD_NOT_AVAILABLE, "");
            }
            return;
        }

        isRewardEarned = false;
        if (earnedHandler == null) {
            earnedHandler = new Handler(Looper.getMainLooper());
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                AppOpenManager.getInstance().disableAppResume();
                // The rewarded show time feeds the intersRewardInterval check in showInterstitial,
                // at both the start and the end of the ad.
                lastTimeShowReward = System.currentTimeMillis();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                rewardedAd = null;
                // The failed ad is discarded and a new one is preloaded with the non-light ad
                // unit.
                loadRewardedAd(activity, null, false);

                if (rewardCallback != null) {
                    rewardCallback.onAdShowDone(AdRewardCallback.SHOW_STATUS.SHOW_FAILED, adError.getMessage());
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                rewardedAd = null;
                // Restamped at close, so the interstitial gap is counted from when the user
                // returns.
                lastTimeShowReward = System.currentTimeMillis();
                loadRewardedAd(activity, null, false);

                if (rewardCallback != null) {
                    // report the result after a short delay
                    earnedHandler.postDelayed(() -> {
                        // isRewardEarned is read when this runnable runs, so a reward flagged up
                        // to 500 ms after dismissal still counts as OK.
                        rewardCallback.onAdShowDone(isRewardEarned ? AdRewardCallback.SHOW_STATUS.OK : AdRewardCallback.SHOW_STATUS.OK_NOT_EARN, "");
                    }, 500);
                }
            }
        });
        rewardedAd.show(activity, rewardItem -> {
            // Marks the reward as earned; the caller hears about it only through the delayed
            // callback after dismissal.
            isRewardEarned = true;
        });
    }

    //Ads Native
    public AdmobNative addNativeAd(Context context, FrameLayout shimmerView, NativeAdView nativeAdView, String adChannel, String adUnitId, boolean isLarge, boolean loadChange) {
        // A null context, shimmer view or ad view throws. A null adUnitId throws from isEmpty, and
        // an empty one throws with its own message.
        if (context == null) {
            throw new NullPointerException("Context cannot be null");
        }
        if (shimmerView == null) {
            throw new NullPointerException("ShimmerView cannot be null");
        }
        if (nativeAdView == null) {
            throw new NullPointerException("NativeAdView cannot be null");
        }
        if (adUnitId.isEmpty()) {
            throw new NullPointerException("AdUnitId cannot be empty");
        }
        // A purchased app or a disabled native type hides the placeholder and returns null, so
        // callers must handle a null result.
        if (AppPurchase.getInstance(context).isPurchased() || !isNativeActive) {
            shimmerView.setVisibility(View.GONE);
            return null;
        }
        // The returned object has already started loading. The ad view becomes visible only in
        // onAdLoaded, which also hides the shimmer.
        return AdmobNative.init(adChannel, adUnitId).setFullNativeLayout(isLarge).setAdListener(new AdmobNative.AdNativeListener() {
            @Override
            public void onAdLoadFailed(String adId) {
            }

            @Override
            public void onAdLoaded(AdmobNative an) {
                shimmerView.setVisibility(View.GONE);
                nativeAdView.setVisibility(View.VISIBLE);
                an.populateNativeAdView(nativeAdView);
            }

            @Override
            public void onAdClicked() {
                AppOpenManager.getInstance().disableAppResume();
            }

            @Override
            public void onAdPaid(String adUnitId, long vl, String cc, String currencyName) {
                FirebaseAnalyticsUtil.logAdmobAdPaidValue(context, vl, cc, adUnitId, "Native", currencyName);
                AppsflyerLogUtil.logAdmobAdRevenue(vl, cc, adUnitId, "Native", currencyName);
            }
        }).loadAd(context, loadChange);
    }

    /**
     * Puts a placeholder inflated from layoutId into the container, then lets the loaded ad fill
     * the same container using layoutGg. A failed load empties and hides the container.
     */
    public AdmobNative addNativeAd(Context context, FrameLayout viewLayout, int layoutId, int layoutGg, String adChannelNative, String unitID, boolean loadChange) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null");
        }
        if (viewLayout == null) {
            throw new NullPointerException("ViewLayout cannot be null");
        }

        if (unitID.isEmpty()) {
            throw new NullPointerException("AdUnitId cannot be empty");
        }

        // Cleared before anything else, so repeated calls on one container do not stack views; in
        // the remove-ad case it is also left hidden.
        viewLayout.removeAllViews();
        if (AppPurchase.getInstance(context).isPurchased() || !isNativeActive) {
            viewLayout.setVisibility(View.GONE);
            return null;
        }

        // Inflated without a parent, then added, so the container controls the placeholder's
        // layout.
        View vShim = LayoutInflater.from(context).inflate(layoutId, null);
        viewLayout.addView(vShim);

        return AdmobNative.init(adChannelNative, unitID).setAdListener(new AdmobNative.AdNativeListener() {
            @Override
            public void onAdLoadFailed(String adId) {
                viewLayout.removeAllViews();
                viewLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(AdmobNative an) {
                an.populateNativeAdView(context, viewLayout, layoutGg);
            }

            @Override
            public void onAdClicked() {
                AppOpenManager.getInstance().disableAppResume();
            }

            @Override
            public void onAdPaid(String adUnitId, long vl, String cc, String currencyName) {
                FirebaseAnalyticsUtil.logAdmobAdPaidValue(context, vl, cc, adUnitId, "Native", currencyName);
                AppsflyerLogUtil.logAdmobAdRevenue(vl, cc, adUnitId, "Native", currencyName);
            }
        }).loadAd(context, loadChange);
    }

    //Ads Banner
    public boolean isCanShowCollapse() {
        long currentTime = System.currentTimeMillis();
        // Example: an interstitial at t=0 and a collapsible banner at t=0, checked at t=10000,
        // gives 10000 > 5000 true and 10000 > 20000 false, so the result is false.
        return (currentTime - lastTimeShowInters) > 5000 && (currentTime - lastTimeShowCollapseBanner) > 20000;
    }

    public AdmobBanner addAdmobBanner(Activity activity, FrameLayout viewLayout, String adChannel, String unitId, AdmobBanner.SIZE size) {
        // Passes 0 for coScreen.
        return addAdmobBanner(activity, viewLayout, adChannel, unitId, size, 0);
    }

    public AdmobBanner addAdmobBanner(Activity activity, FrameLayout viewLayout, String adChannel, String unitId, AdmobBanner.SIZE size, int coScreen) {
        // Null inputs give null rather than an exception, unlike addNativeAd.
        if (activity == null || viewLayout == null) return null;

        if (AppPurchase.getInstance(activity).isPurchased() || !isBannerActive) {
            viewLayout.removeAllViews();
            viewLayout.setVisibility(View.GONE);
            return null;
        }

        // A shimmer placeholder fills the container until the banner arrives or fails.
        View vShim = LayoutInflater.from(activity).inflate(R.layout.shimmer_banner, null);
        viewLayout.removeAllViews();
        viewLayout.addView(vShim);

        return AdmobBanner.init(adChannel, activity, size, coScreen).setAdUnitId(unitId).setAdListener(new AdmobBanner.AdBannerListener() {
            @Override
            public void onAdLoaded(AdView adView) {
                // Only collapsible banners stamp the collapse time that isCanShowCollapse checks.
                if (adView != null && adView.isCollapsible()) {
                    AdsManager.getInstance().setLastTimeShowCollapseBanner();
                }
                // Swaps the placeholder for the loaded view. The container is made visible even
                // when adView is null.
                viewLayout.removeAllViews();
                if (adView != null) {
                    viewLayout.addView(adView);
                }
                viewLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(int codeError) {
                viewLayout.removeAllViews();
                viewLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
                AppOpenManager.getInstance().disableAppResume();
            }

            @Override
            public void onAdPaid(String adUnitId, long vl, String cc, String currencyName) {
                FirebaseAnalyticsUtil.logAdmobAdPaidValue(activity, vl, cc, adUnitId, "Banner", currencyName);
                AppsflyerLogUtil.logAdmobAdRevenue(vl, cc, adUnitId, "Banner", currencyName);
            }
        });
    }

    //Handle Activity resume/pause
    public void onAppPause() {
        // Stops the delayed-show timer while the app is paused, so no show is attempted in the
        // background.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void onAppResume() {
        if (countDownTimer != null) {
            // CountDownTimer.start counts the whole duration again, not the time left. Example: a
            // 5000 ms wait paused after 3000 ms waits another full 5000 ms on resume.
            countDownTimer.start();
        }
    }

    private void showAdLoadingDialog(Context context) {
        // Keeps at most one loading dialog on screen at a time.
        if (adLoadingDialog != null && adLoadingDialog.isShowing()) return;
        try {
            adLoadingDialog = new PrepareLoadingAdsDialog(context);
            adLoadingDialog.show();
        } catch (Exception e) {
            // Any exception from creating or showing the dialog is logged, and the field is
            // cleared so the next call tries again.
            adLoadingDialog = null;
            Log.e(TAG, "showAdLoadingDialog error", e);
        }
    }

    private void dismissAdLoadingDialog() {
        // A dialog that is no longer showing keeps its reference, and the next showAdLoadingDialog
        // call replaces it.
        if (adLoadingDialog != null && adLoadingDialog.isShowing()) {
            adLoadingDialog.dismiss();
            adLoadingDialog = null;
        }
    }

    //ADS ID
    public static String getNativeAdUnit(Context context, int rs) {
        // Resolves the ad unit id from a string resource; the four getters below do the same for
        // the other ad types.
        return context.getString(rs);
    }

    public static String getBannerAdUnit(Context context, int rs) {
        return context.getString(rs);
    }

    public static String getIntersAdUnit(Context context, int rs) {
        return context.getString(rs);
    }

    public static String getRewardAdUnit(Context context, int rs) {
        return context.getString(rs);
    }

    public static String getOpenAdAdUnit(Context context, int rs) {
        return context.getString(rs);
    }

    /**
     * Maps a native layout type (0 to 6) to its shimmer placeholder; any other value falls back to
     * medium-bottom. The same index in getNativeLayout gives the matching ad layout.
     */
    public static int getShimNativeLayout(int layoutNativeType) {
        switch (layoutNativeType) {
            case 0:
                return R.layout.shim_native_large_top;
            case 1:
                return R.layout.shim_native_large_bottom;
            case 2:
                return R.layout.shim_native_medium_top;
            case 3:
                return R.layout.shim_native_medium_bottom;
            case 4:
                return R.layout.shim_native_small_top;
            case 5:
                return R.layout.shim_native_small_bottom;
            case 6:
                return R.layout.shim_native_banner;
            default:
                return R.layout.shim_native_medium_bottom;
        }
    }

    /**
     * Uses the same index scheme and medium-bottom fallback as getShimNativeLayout, so one type
     * value chooses a matching placeholder and ad layout.
     */
    public static int getNativeLayout(int layoutNativeType) {
        switch (layoutNativeType) {
            case 0:
                return R.layout.native_large_top;
            case 1:
                return R.layout.native_large_bottom;
            case 2:
                return R.layout.native_medium_top;
            case 3:
                return R.layout.native_medium_bottom;
            case 4:
                return R.layout.native_small_top;
            case 5:
                return R.layout.native_small_bottom;
            case 6:
                return R.layout.native_banner;
            default:
                return R.layout.native_medium_bottom;
        }
    }
}
