// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): no network, answers at once.
// A banner: loads at once into a plain text view.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the SDK, size, unit id and paid listener are ignored; each load succeeds, showing a text
 * view and calling onAdLoaded.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean collapsible;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void loadAd(AdRequest adRequest) {
        collapsible = adRequest.extras.containsKey("collapsible");
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Banner ad");
            addView(text);
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
