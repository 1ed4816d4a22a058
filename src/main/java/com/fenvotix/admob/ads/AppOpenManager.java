/*
 * Registers as activity lifecycle callbacks to track the current activity, and as a process
 * lifecycle observer to learn when the app returns to the foreground. There are two paths:
 * fetchSplashAds loads an ad and shows it at once, and onStart loads a resume ad from the string
 * resource and shows it only if the same activity is still current. isShowingAd stops resume loads
 * from overlapping. It is raised before the asynchronous load, so a second foreground during
 * loading starts no second request. Purchased users get no app-open ad on either path.
 */
package com.fenvotix.admob.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fenvotix.admob.R;
import com.fenvotix.admob.dialog.AppPurchase;
import com.fenvotix.admob.util.AppsflyerLogUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows app-open ads: the splash ad on request, and one each time the app comes back to the
 * foreground after the splash while resume is enabled, paced by Ads.canShowAdsOpen().
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile AppOpenManager instance;
    /**
     * Set once the splash screen has routed on; no resume ad shows before that.
     */
    public boolean isPassSplash = false;
    /**
     * Gates only the resume path in onStart; fetchSplashAds ignores it.
     */
    private boolean isAppResumeEnabled = true;
    /**
     * Raised from the start of a resume load until the ad is dismissed, fails to show, fails to
     * load, or is dropped; showing a splash ad raises it too.
     */
    private boolean isShowingAd = false;
    /**
     * The last activity started or resumed; it is cleared only when that same activity is
     * destroyed.
     */
    private Activity currentActivity;

    public abstract static class SplashAdsLoadCallback {
        public abstract void onLoadAdsSuccess();

        public abstract void onAdClose();

        public abstract void onLoadAdsFail();
    }

    private AppOpenManager() {
    }

    public static AppOpenManager getInstance() {
        if (instance == null) {
            synchronized (AppOpenManager.class) {
                if (instance == null) {
                    instance = new AppOpenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Follows the app's activities and its foreground; MyApplication calls this once.
     */
    public void init(Application application) {
        // Call this once: each call registers the activity callbacks again.
        AppsflyerLogUtil.init(application);
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void enableAppResume() {
        isAppResumeEnabled = true;
    }

    public void disableAppResume() {
        isAppResumeEnabled = false;
    }

    /**
     * Loads the splash app-open ad and shows it; onAdClose follows its dismissal.
     */
    public void fetchSplashAds(Activity activity, String adUnitId, SplashAdsLoadCallback callback) {
        // A purchased user gets onLoadAdsFail at once with no request, so the caller's fail path
        // also covers the no-ads case.
        if (AppPurchase.getInstance(activity).isPurchased()) {
            callback.onLoadAdsFail();
            return;
        }
        AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // Success is reported before the ad shows; onAdClose follows its dismissal or a
                // failure to show. The splash path checks neither isShowingAd nor isPassSplash.
                callback.onLoadAdsSuccess();
                showAd(activity, appOpenAd, callback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A load failure calls only onLoadAdsFail, never onAdClose.
                callback.onLoadAdsFail();
            }
        });
    }

    /**
     * The app came back to the foreground.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // The activity is captured now, so the load result can be compared with whatever is
        // current later.
        Activity activity = currentActivity;
        // Any open ad, an interstitial on screen, an earlier splash, disabled resume or no tracked
        // activity skips the resume ad.
        if (!isPassSplash || !isAppResumeEnabled || isShowingAd || Ads.isShowInterstitialAds || activity == null) return;
        if (AppPurchase.getInstance(activity).isPurchased() || !Ads.getInstance().canShowAdsOpen()) return;
        // Raised before the asynchronous load; every exit path below lowers it again.
        isShowingAd = true;
        AppOpenAd.load(activity, activity.getString(R.string.ad_admob_openad_all), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // Shown only if the user is still on the same screen.
                if (activity == currentActivity) {
                    showAd(activity, appOpenAd, null);
                } else {
                    // The user moved on, so the ad is dropped without being shown.
                    isShowingAd = false;
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isShowingAd = false;
            }
        });
    }

    private void showAd(Activity activity, AppOpenAd appOpenAd, SplashAdsLoadCallback callback) {
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Tells Ads an open ad was shown, for splash and resume ads alike.
                isShowingAd = true;
                Ads.getInstance().updateLastTimeShowOpen();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
                // The callback is null for resume ads, so only the splash path hears of the close.
                if (callback != null) callback.onAdClose();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                isShowingAd = false;
                if (callback != null) callback.onAdClose();
            }
        });
        appOpenAd.show(activity);
    }

    /**
     * Both start and resume update the tracked activity, so it follows whichever activity came
     * forward last.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Destroying an activity that is not current leaves the tracked one in place.
        if (currentActivity == activity) currentActivity = null;
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
