// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): no network, answers at once.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
