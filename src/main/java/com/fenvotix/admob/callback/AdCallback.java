/*
 * Every method has an empty body. A subclass overrides only the events it cares about, and calls
 * for the rest do nothing. Callers can therefore pass a partial anonymous subclass without
 * stubbing every interstitial and native event.
 */
package com.fenvotix.admob.callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The callbacks of Ads' interstitial and native flows; override the ones needed.
 */
public class AdCallback {
    public void onInterstitialLoad(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClosed() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onResetAds() {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onUnifiedNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdClicked() {
    }
}
