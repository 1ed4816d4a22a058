/*
 * Manages the app's interstitial and native ads through a single shared instance, applying a
 * purchase check, a daily click cap, time gates and a show counter. Callers load an interstitial
 * with getInterstitialAds, then hand it to forceShowInterstitial. That call attaches revenue and
 * full-screen listeners, checks the click cap, and passes control to showInterstitialAd, which
 * counts calls, shows a loading dialog and displays the ad 400 ms later. The interstitial and
 * app-open timestamps are kept in step, so showing one type delays the other. Native ads are
 * loaded with loadNativeAd and bound into a view with populateUnifiedNativeAdView.
 */
package com.fenvotix.admob.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fenvotix.admob.R;
import com.fenvotix.admob.callback.AdCallback;
import com.fenvotix.admob.callback.AdmodHelper;
import com.fenvotix.admob.dialog.AppPurchase;
import com.fenvotix.admob.dialog.PrepareLoadingAdsDialog;
import com.fenvotix.admob.util.AppsflyerLogUtil;
import com.fenvotix.admob.util.FirebaseAnalyticsUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * All timing, counter and dialog state lives on the one instance from getInstance. Every caller
 * therefore shares the same intervals, click counter and loading dialog.
 */
public class Ads {
    private static final String TAG = "Admob";
    /**
     * Created on the first getInstance call and returned to every later caller.
     */
    private static Ads instance;
    /**
     * showInterstitialAd shows an ad only when currentClicked, after its increment, reaches
     * numShowAds. With both at their default of 0, the first increment gives 1, which is not below
     * 0, so every call shows.
     */
    private int numShowAds = 0;
    private int currentClicked = 0;
    /**
     * Daily click limit per ad unit, compared against AdmodHelper.getNumClickAdsPerDay both before
     * loading and before showing an interstitial.
     */
    private final int maxClickAds = 100;
    private Context context;
    /**
     * The loading dialog shown just before an interstitial. dismissDialogLoading clears it once it
     * is no longer showing.
     */
    private PrepareLoadingAdsDialog dialog;
    /**
     * When true, onAdFailedToShow does not also report onAdClosed. A dismiss of the loading dialog
     * is also scheduled 1500 ms after the show step.
     */
    private boolean openActivityAfterShowInterAds = false;
    /**
     * Set to true just before show() and in onAdShowedFullScreenContent, and back to false on
     * dismiss or failure to show.
     */
    public static boolean isShowInterstitialAds = false;

    private long lastTimeShownAdInter = 0; // Đây là biến lưu trữ lần cuối lần show quảng cáo interstitial
    private long lastTimeShownAdOpen = 0; // Đây là biến lưu trữ lần cuối lần show quảng cáo AppOpen
    /**
     * All three intervals are stored in milliseconds, while their setters and getters use whole
     * seconds.
     */
    private long adIntervalTimeShowInter = 30000; // Đây là biến lưu trữ thời gian giữa 2 lần hiện quảng cáo form (mặc định là 30s)
    private long adIntervalTimeShowOpen = 20000; // Đây là biến lưu trữ thời gian giữa 2 lần hiện app open (mặc định là 20s)
    private long adIntervalTimeBetweenInterAndOpen = 10000; // Thời gian giữa 2 lần show quảng cáo interstitial và AppOpen


    private Ads() {
    }

    public static Ads getInstance() {
        if (instance == null) {
            instance = new Ads();
        }
        return instance;
    }

    //Set số lần click để show 1 ads
    public void setNumToShowAds(int num) {
        // Starting one below numShowAds makes the very next call show an ad. For example, after
        // setNumToShowAds(3) the counter is 2, the next call raises it to 3 and shows, the counter
        // resets to 0, the following two calls give 1 and 2 and only close, and the third call
        // shows again.
        numShowAds = num;
        currentClicked = numShowAds - 1;
    }

    // Reset lại thời điểm show quảng cáo interstitial gần nhất
    public void resetTimeShowInter() {
        lastTimeShownAdInter = 0;
    }

    public void setAdIntervalTimeShowInter(long seconds) {
        // The value is multiplied by 1000 to give milliseconds, and the getter divides by 1000. A
        // setter value of 45 is stored as 45000 and read back as 45.
        adIntervalTimeShowInter = seconds * 1000;
    }

    public void setAdIntervalTimeShowOpen(long seconds) {
        adIntervalTimeShowOpen = seconds * 1000;
    }

    public void setAdIntervalTimeBetweenInterAndOpen(long seconds) {
        adIntervalTimeBetweenInterAndOpen = seconds * 1000;
    }
    public long getAdIntervalTimeShowInter() { return adIntervalTimeShowInter / 1000; }
    public long getAdIntervalTimeShowOpen() { return adIntervalTimeShowOpen / 1000; }
    public long getAdIntervalTimeBetweenInterAndOpen() { return adIntervalTimeBetweenInterAndOpen / 1000; }

    // sau khi show thì cập nhật lại thời gian để show quảng cáo
    public void updateLastTimeShowInter() {
        // Besides restarting the interstitial gap, this backdates the app-open clock so app-open
        // becomes allowed after the "between" gap instead of the full open gap.
        lastTimeShownAdInter = System.currentTimeMillis();
        // With the defaults, lastTimeShownAdOpen becomes now - (20000 - 10000) = now - 10000.
        // canShowAdsOpen therefore turns true 10 s after the interstitial.
        lastTimeShownAdOpen = System.currentTimeMillis() - (adIntervalTimeShowOpen - adIntervalTimeBetweenInterAndOpen);
    }

    public boolean canShowAdsInter() {
        // With lastTimeShownAdInter at 0, the difference is the whole current epoch time, so the
        // first check passes.
        return System.currentTimeMillis() - lastTimeShownAdInter >= adIntervalTimeShowInter;
    }


    public void updateLastTimeShowOpen() {
        // This mirrors updateLastTimeShowInter. An app-open show also pushes back the interstitial
        // gate.
        lastTimeShownAdOpen = System.currentTimeMillis();
        // With the defaults, lastTimeShownAdInter becomes now - (30000 - 10000) = now - 20000. An
        // interstitial is allowed again 10 s after the app-open ad.
        lastTimeShownAdInter = System.currentTimeMillis() - (adIntervalTimeShowInter - adIntervalTimeBetweenInterAndOpen);
    }

    public boolean canShowAdsOpen() {
        return System.currentTimeMillis() - lastTimeShownAdOpen >= adIntervalTimeShowOpen;
    }
    public void init(Context context) {
        // On API 28 and above this branch only sets a WebView data directory suffix. The
        // MobileAds.initialize call sits in the else branch and so runs only below API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName =
                        Application.getProcessName();
                String packageName = context.getPackageName();
                // A process whose name differs from the package name is a secondary process.
                // Android requires each such process to use its own WebView data directory suffix
                // before any WebView is used in it.
                if (!packageName.equals(processName)) {
                    new Thread(() -> WebView.setDataDirectorySuffix(processName)).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                }
            });
        }

        // Zeroing the interstitial timestamp makes canShowAdsInter true for the first show,
        // whatever the interval.
        lastTimeShownAdInter = 0; // cho qc show lần đầu tiên đk (mặc kệ thời gian)
        this.context = context;
    }

    public void setOpenActivityAfterShowInterAds(boolean openActivityAfterShowInterAds) {
        this.openActivityAfterShowInterAds = openActivityAfterShowInterAds;
    }

    public AdRequest getAdRequest() {
        // A new default request is built on every call. It carries no extras or targeting.
        return new AdRequest.Builder().build();
    }

    public void showInterstitialFunction(Context context, String adId, AdCallback adCallback) {
    }

    public void getInterstitialAds(Context context, String id, final AdCallback adCallback) {
        // Purchased users get onInterstitialLoad(null) and no request is made. The same happens
        // when the click cap is reached.
        if (AppPurchase.getInstance(context).isPurchased(context)) {
            adCallback.onInterstitialLoad(null);
            return;
        }
        if (AdmodHelper.getNumClickAdsPerDay(context, id) >= maxClickAds) {
            adCallback.onInterstitialLoad(null);
            return;
        }
        try {
            InterstitialAd.load(context, id, getAdRequest(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    if (adCallback != null) {
                        adCallback.onInterstitialLoad(interstitialAd);
                    }
                    // The paid listener is attached after the callback receives the ad. Each paid
                    // event is logged with the ad unit id and the mediation adapter name.
                    interstitialAd.setOnPaidEventListener(adValue -> {
                        AppsflyerLogUtil.logAdmobAdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode(), id, "Interstitial", interstitialAd.getResponseInfo().getMediationAdapterClassName());
                        FirebaseAnalyticsUtil.logAdmobAdPaidValue(context,adValue.getValueMicros(), adValue.getCurrencyCode(), interstitialAd.getAdUnitId(), "Interstitial", interstitialAd.getResponseInfo().getMediationAdapterClassName());
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    if (adCallback != null) {
                        adCallback.onAdFailedToLoad(loadAdError);
                    }
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void dismissDialogLoading() {
        // The dialog reference is cleared only when the dialog was actually showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showInterstitialAdByTimes(Context context, InterstitialAd interstitialAd, AdCallback adCallback) {
        // A null ad reports onAdClosed and onAdDismissedFullScreenContent, so the caller continues
        // as if an ad had been closed.
        if (interstitialAd == null) {
            if (adCallback != null) {
                adCallback.onAdClosed();
                adCallback.onAdDismissedFullScreenContent();
            }

            return;
        }

        // Listeners are registered before any show attempt so that they cover this display. This
        // happens even if the cap or the counter later prevents the show.
        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                Log.e("FirebaseAnalyticsUtil", "OnPaidEvent loadInterstitialAds:" + adValue.getValueMicros());
                AppsflyerLogUtil.logAdmobAdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode(), interstitialAd.getAdUnitId(), "Interstitial", interstitialAd.getResponseInfo().getMediationAdapterClassName());
                FirebaseAnalyticsUtil.logAdmobAdPaidValue(context,adValue.getValueMicros(), adValue.getCurrencyCode(), interstitialAd.getAdUnitId(), "Interstitial", interstitialAd.getResponseInfo().getMediationAdapterClassName());

            }
        });
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Dismissal restarts the interstitial gap, which also backdates the app-open gate.
                // It re-enables app resume, which was disabled when the ad appeared. The callbacks
                // fire in the order dismissed, closed, reset.
                updateLastTimeShowInter();
                if (AppOpenManager.getInstance() != null)
                    AppOpenManager.getInstance().enableAppResume();
                isShowInterstitialAds = false;
                if (adCallback != null) {
                    adCallback.onAdDismissedFullScreenContent();
                    adCallback.onAdClosed();
                    adCallback.onResetAds();
                }
                dismissDialogLoading();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                if (AppOpenManager.getInstance() != null)
                    AppOpenManager.getInstance().enableAppResume();
                updateLastTimeShowInter();
                isShowInterstitialAds = false;
                // onAdClosed is skipped when openActivityAfterShowInterAds is set, but
                // onAdFailedToShow and onResetAds are always delivered when a callback exists.
                if (!openActivityAfterShowInterAds && adCallback != null) {
                    adCallback.onAdClosed();
                }
                if (adCallback != null) {
                    adCallback.onAdFailedToShow(adError);
                    adCallback.onResetAds();
                }
                dismissDialogLoading();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // App resume is disabled while the ad is on screen. It is paired with
                // enableAppResume in the dismiss and failure-to-show callbacks.
                if (AppOpenManager.getInstance() != null)
                    AppOpenManager.getInstance().disableAppResume();
                isShowInterstitialAds = true;
                if (adCallback != null) {
                    adCallback.onAdShowedFullScreenContent();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Clicks are logged against the interstitial's own ad unit id.
                FirebaseAnalyticsUtil.logClickAdsEvent(context, interstitialAd.getAdUnitId());
            }
        });
        // At or above the daily click cap nothing is shown and onAdClosed is reported, so the
        // caller's flow continues.
        int clickCount = AdmodHelper.getNumClickAdsPerDay(context, interstitialAd.getAdUnitId());
        if (clickCount < maxClickAds) {
            showInterstitialAd(context, interstitialAd, adCallback);
        } else if (adCallback != null) {
            adCallback.onAdClosed();
        }

    }


    /**
     * Public entry for showing a loaded interstitial. The daily cap, the show counter and the
     * process-lifecycle check still apply on this path.
     */
    public void forceShowInterstitial(Context context, InterstitialAd interstitialAd, final AdCallback adCallback) {
        showInterstitialAdByTimes(context, interstitialAd, adCallback);
    }


    private void showInterstitialAd(Context context, InterstitialAd interstitialAd, AdCallback adCallback) {
        // The increment happens before the check, so numShowAds calls are needed per shown ad once
        // the counter resets to 0.
        ++currentClicked;
        // A counter below its target, or a null ad, only closes. In that case currentClicked is
        // not reset.
        if (currentClicked < numShowAds || interstitialAd == null) {
            dismissDialogLoading();
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
        } else {
            // Shows only while the app process is at least RESUMED. Otherwise nothing is shown and
            // onAdClosed is reported, and currentClicked is still reset below.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                try {
                    dismissDialogLoading();
                    // Any earlier dialog is dismissed first, so at most one loading dialog is
                    // held. If creating or showing the dialog throws, the flow reports onAdClosed
                    // and returns without resetting currentClicked.
                    dialog = new PrepareLoadingAdsDialog(context);
                    dialog.show();
                } catch (Exception e) {
                    dialog = null;
                    e.printStackTrace();
                    if (adCallback != null) {
                        adCallback.onAdClosed();
                    }
                    return;
                }
                // The 400 ms delay lets the loading dialog appear before the ad. Inside the
                // delayed block, context must be an Activity because it is cast to one.
                new Handler().postDelayed(() -> {
                    if (AppOpenManager.getInstance() != null)
                        AppOpenManager.getInstance().disableAppResume();
                    if (openActivityAfterShowInterAds) {
                        if (adCallback != null) {
                            // This extra 1500 ms dismiss applies only when
                            // openActivityAfterShowInterAds is set and a callback exists.
                            // Otherwise the dialog stays until a full-screen callback calls
                            // dismissDialogLoading.
                            new Handler().postDelayed(() -> {
                                if (dialog != null && dialog.isShowing()) {
                                    if (!((Activity) context).isDestroyed()) {
                                        dismissDialogLoading();
                                    }
                                }
                            }, 1500);
                        }
                    }
                    Activity activity = (Activity) context;
                    // If the activity was destroyed during the 400 ms delay, the ad is skipped and
                    // no callback fires.
                    if (!activity.isDestroyed()) {
                        isShowInterstitialAds=true;
                        interstitialAd.show(activity);
                        // The timestamp is recorded at show time and again on dismissal, so the
                        // interval counts from the later of the two.
                        updateLastTimeShowInter();
                    }
                }, 400);

            } else if (adCallback != null) {
                adCallback.onAdClosed();
            }

            // The counter resets after both the scheduled show and the not-resumed close. The next
            // ad therefore needs numShowAds further calls.
            currentClicked = 0;

        }
    }

    public void loadNativeAd(Context context, String id, AdCallback adCallback) {
        // Purchased users get onAdClosed and onAdDismissedFullScreenContent instead of a native
        // ad, which matches the null-interstitial path.
        if (AppPurchase.getInstance(context).isPurchased(context)) {
            if (adCallback != null) {
                adCallback.onAdClosed();
                adCallback.onAdDismissedFullScreenContent();
            }
            return;
        }
        // Native video assets start muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        try {
            AdLoader adLoader = new AdLoader.Builder(context, id)
                    .forNativeAd(nativeAd -> {
                        // The callback receives the ad before its paid listener is attached.
                        if (adCallback != null) {
                            adCallback.onUnifiedNativeAdLoaded(nativeAd);
                        }
                        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                Log.e("FirebaseAnalyticsUtil", "OnPaidEvent Native:" + adValue.getValueMicros());
                                // Native revenue is logged with a fixed "Admob" adapter label
                                // rather than one taken from the response.
                                AppsflyerLogUtil.logAdmobAdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode(), id, "Native", "Admob");
                                FirebaseAnalyticsUtil.logAdmobAdPaidValue(context, adValue.getValueMicros(), adValue.getCurrencyCode(), id, "native", "Admob");
                            }
                        });

                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e(TAG, "NativeAd onAdFailedToLoad: " + loadAdError.getMessage());
                            if (adCallback != null) {
                                adCallback.onAdFailedToLoad(loadAdError);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();

                            if (adCallback != null) {
                                adCallback.onAdClicked();
                                Log.e(TAG, "onAdClicked");
                            }

                            FirebaseAnalyticsUtil.logClickAdsEvent(context, id);
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build();
            adLoader.loadAd(getAdRequest());
        } catch (Throwable e) {
            e.printStackTrace();
            // When building or starting the load throws, onAdFailedToLoad receives null. Callbacks
            // must accept a null error.
            if (adCallback != null) {
                adCallback.onAdFailedToLoad(null);
            }
        }
    }

    /**
     * Binds a loaded native ad into a layout that provides the ids ad_media, ad_headline, ad_body,
     * ad_call_to_action and ad_app_icon. The price, store, star-rating and advertiser views are
     * filled only if they were already registered on adView, because this method does not look
     * them up.
     */
    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            adView.setMediaView(adView.findViewById(R.id.ad_media));

            MediaView mediaView = adView.getMediaView();
            if (mediaView != null) {
                mediaView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            View viewHead = adView.getHeadlineView();
            // The headline is set without hiding its view. Body, price, store and advertiser views
            // become INVISIBLE when their asset is null, keeping their space in the layout.
            if (viewHead instanceof TextView && nativeAd != null) {
                TextView textView = (TextView) viewHead;
                textView.setText(nativeAd.getHeadline());
            }

            // These assets aren't guaranteed to be in every NativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd != null) {
                View viewBody = adView.getBodyView();
                if (viewBody != null) {
                    if (nativeAd.getBody() == null) {
                        viewBody.setVisibility(View.INVISIBLE);
                    } else {
                        viewBody.setVisibility(View.VISIBLE);
                        if (viewBody instanceof TextView) {
                            TextView textView = (TextView) viewBody;
                            textView.setText(nativeAd.getBody());
                        }
                    }
                }

                View viewCallToAction = adView.getCallToActionView();
                if (viewCallToAction != null) {
                    if (nativeAd.getCallToAction() == null) {
                        viewCallToAction.setVisibility(View.INVISIBLE);
                    } else {
                        viewCallToAction.setVisibility(View.VISIBLE);
                        if (viewCallToAction instanceof TextView) {
                            TextView textView = (TextView) viewCallToAction;
                            textView.setText(nativeAd.getCallToAction());
                        }
                    }
                }

                View icon = adView.getIconView();
                if (icon != null) {
                    if (nativeAd.getIcon() == null) {
                        // Unlike the other assets, a missing icon uses GONE, so it takes no layout
                        // space.
                        icon.setVisibility(View.GONE);
                    } else {
                        icon.setVisibility(View.VISIBLE);
                        if (icon instanceof ImageView) {
                            ((ImageView) icon).setImageDrawable(
                                    nativeAd.getIcon().getDrawable());
                        }

                    }
                }

                View priceView = adView.getPriceView();
                if (priceView != null) {
                    if (nativeAd.getPrice() == null) {
                        priceView.setVisibility(View.INVISIBLE);
                    } else {
                        priceView.setVisibility(View.VISIBLE);
                        if (priceView instanceof TextView) {
                            TextView textView = (TextView) priceView;
                            textView.setText(nativeAd.getPrice());
                        }
                    }
                }

                View storeView = adView.getStoreView();
                if (storeView != null) {
                    if (nativeAd.getStore() == null) {
                        storeView.setVisibility(View.INVISIBLE);
                    } else {
                        storeView.setVisibility(View.VISIBLE);
                        if (storeView instanceof TextView) {
                            TextView textView = (TextView) storeView;
                            textView.setText(nativeAd.getStore());
                        }
                    }
                }

                View starRatingView = adView.getStarRatingView();
                if (starRatingView != null) {
                    if (nativeAd.getStarRating() == null) {
                        starRatingView.setVisibility(View.INVISIBLE);
                    } else {
                        starRatingView.setVisibility(View.VISIBLE);
                        if (starRatingView instanceof RatingBar) {
                            ((RatingBar) starRatingView)
                                    .setRating(nativeAd.getStarRating().floatValue());
                        }
                    }
                }

                View advertised = adView.getAdvertiserView();
                if (advertised != null) {
                    if (nativeAd.getAdvertiser() == null) {
                        advertised.setVisibility(View.INVISIBLE);
                    } else {
                        advertised.setVisibility(View.VISIBLE);
                        if (advertised instanceof TextView) {
                            TextView textView = (TextView) advertised;
                            textView.setText(nativeAd.getAdvertiser());
                        }
                    }
                }

                // The ad is attached only after all asset views are registered, so the view is
                // bound with them. With a null nativeAd this call is never reached.
                adView.setNativeAd(nativeAd);

            }
        } catch (Exception e) {

        }
    }

}
