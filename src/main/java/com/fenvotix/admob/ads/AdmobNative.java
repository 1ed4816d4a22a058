/*
 * Holds at most one NativeAd. loadAd either reports the held ad to the listener again or asks
 * AdLoader for a new one; an ad that arrives replaces and destroys the previous one, then is
 * reported. populateNativeAdView hands the held ad to Ads to bind into a NativeAdView, so it
 * belongs after onAdLoaded. destroyAd releases the held ad and marks the object so that later
 * arrivals are released too.
 */
package com.fenvotix.admob.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenvotix.admob.util.FirebaseAnalyticsUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * One native ad: loads it, then fills a NativeAdView with it.
 */
public class AdmobNative {
    private static final String TAG = "AdmobNative";

    public interface AdNativeListener {
        void onAdLoadFailed(String adId);

        void onAdLoaded(AdmobNative admobNative);

        void onAdClicked();

        void onAdPaid(String adUnitId, long valueMicros, String currencyCode, String adSourceName);
    }

    private final String adChannel;
    private final String adUnitId;
    /**
     * Read only when loadAd builds its options, so set it before loadAd.
     */
    private boolean isFullNativeLayout = false;
    private AdNativeListener listener;
    private NativeAd nativeAd;
    /**
     * Never reset. After destroyAd, loadAd still sends requests, but each ad that arrives is
     * destroyed at once.
     */
    private boolean isDestroyed = false;

    private AdmobNative(String adChannel, String adUnitId) {
        this.adChannel = adChannel;
        this.adUnitId = adUnitId;
    }

    public static AdmobNative init(String adChannel, String adUnitId) {
        return new AdmobNative(adChannel, adUnitId);
    }

    /**
     * A full-screen layout asks for portrait media.
     */
    public AdmobNative setFullNativeLayout(boolean isFullNativeLayout) {
        this.isFullNativeLayout = isFullNativeLayout;
        return this;
    }

    /**
     * The listener field is read when each callback fires, so replacing it redirects callbacks for
     * loads still pending.
     */
    public AdmobNative setAdListener(AdNativeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * loadChange: true loads a new ad even when one is held; false reports the held ad again.
     */
    public AdmobNative loadAd(Context context, boolean loadChange) {
        // The reuse path calls onAdLoaded before returning, with no request sent.
        if (nativeAd != null && !loadChange) {
            if (listener != null) listener.onAdLoaded(this);
            return this;
        }
        // Video starts muted. Media is portrait for the full layout and of any ratio otherwise.
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                .setMediaAspectRatio(isFullNativeLayout ? NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT : NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                .build();
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(ad -> {
                    // An ad that arrives after destroyAd is dropped.
                    if (isDestroyed) {
                        ad.destroy();
                        return;
                    }
                    // Destroying the previous ad before storing the new one keeps only one ad
                    // held.
                    if (nativeAd != null) nativeAd.destroy();
                    nativeAd = ad;
                    ad.setOnPaidEventListener(value -> {
                        // Unlike the banner, the source is always reported as the fixed text
                        // "Admob".
                        if (listener != null) listener.onAdPaid(adUnitId, value.getValueMicros(), value.getCurrencyCode(), "Admob");
                    });
                    if (listener != null) listener.onAdLoaded(this);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e(TAG, adChannel + " failed to load: " + loadAdError.getMessage());
                        // The failure reports the ad unit id, not the error code; the error is
                        // only logged.
                        if (listener != null) listener.onAdLoadFailed(adUnitId);
                    }

                    @Override
                    public void onAdClicked() {
                        FirebaseAnalyticsUtil.logClickAdsEvent(context, adUnitId);
                        if (listener != null) listener.onAdClicked();
                    }
                })
                .withNativeAdOptions(options)
                .build()
                .loadAd(new AdRequest.Builder().build());
        return this;
    }

    /**
     * Passes whatever ad is held, which is null before the first load and after destroyAd.
     */
    public void populateNativeAdView(NativeAdView nativeAdView) {
        Ads.getInstance().populateUnifiedNativeAdView(nativeAd, nativeAdView);
    }

    /**
     * Inflates the native layout (its root is a NativeAdView), fills it and puts it in the frame.
     */
    public void populateNativeAdView(Context context, FrameLayout frameLayout, int layoutId) {
        // Inflating with the frame as parent but without attaching gives the root the frame's
        // layout params. The cast throws ClassCastException if the layout's root is not a
        // NativeAdView.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(context).inflate(layoutId, frameLayout, false);
        populateNativeAdView(nativeAdView);
        // Old children are removed first, so the frame shows only this ad.
        frameLayout.removeAllViews();
        frameLayout.addView(nativeAdView);
        frameLayout.setVisibility(View.VISIBLE);
    }

    public void destroyAd() {
        isDestroyed = true;
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = null;
    }
}
