/*
 * Keeps one AdView per slot and rebuilds it on every loadAd: the old view is destroyed, a new one
 * gets the unit id and a size chosen from SIZE, and only the newest view may report load results.
 * Load, failure, click and paid events go to the listener, and clicks are also logged to
 * analytics. The listener receives the loaded view and places it itself, because nothing here adds
 * it to a layout. pauseAd, resumeAd and destroyAd act on the current view, if there is one.
 */
package com.fenvotix.admob.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fenvotix.admob.util.FirebaseAnalyticsUtil;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * One banner slot. Setting the listener starts the first load; loadAd loads again, optionally
 * as a collapsible banner.
 */
public class AdmobBanner {
    private static final String TAG = "AdmobBanner";

    public enum SIZE {
        ADAPTIVE, BANNER, MEDIUM_RECTANGLE
    }

    public enum COLLAPSE_POSITION {
        NONE, BOTTOM, TOP
    }

    public interface AdBannerListener {
        void onAdLoaded(AdView adView);

        void onAdLoadFailed(int codeError);

        void onAdClicked();

        void onAdPaid(String adUnitId, long valueMicros, String currencyCode, String adSourceName);
    }

    /**
     * Used only in log messages, to tell slots apart.
     */
    private final String adChannel;
    private final Activity activity;
    private final SIZE size;
    /**
     * Set it before setAdListener, because that call starts a load and the new view reads this
     * value then.
     */
    private String adUnitId;
    private AdBannerListener listener;
    /**
     * The current view: replaced by each loadAd and null after destroyAd.
     */
    private AdView adView;
    private boolean isAdLoaded = false;

    private AdmobBanner(String adChannel, Activity activity, SIZE size) {
        this.adChannel = adChannel;
        this.activity = activity;
        this.size = size;
    }

    /**
     * coScreen is taken for the callers' signature; this banner does not use it.
     */
    public static AdmobBanner init(String adChannel, Activity activity, SIZE size, int coScreen) {
        return new AdmobBanner(adChannel, activity, size);
    }

    public AdmobBanner setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Starts a non-collapsible load right away, so calling this twice loads twice.
     */
    public AdmobBanner setAdListener(AdBannerListener listener) {
        this.listener = listener;
        loadAd(COLLAPSE_POSITION.NONE);
        return this;
    }

    public boolean getIsAdLoaded() {
        return isAdLoaded;
    }

    /**
     * Collapsible banners are anchored adaptive banners.
     */
    public boolean isCanLoadCollapse() {
        return size == SIZE.ADAPTIVE;
    }

    /**
     * isAdLoaded is cleared here, so getIsAdLoaded stays false until the new view reports a load.
     */
    public void loadAd(COLLAPSE_POSITION position) {
        if (adView != null) adView.destroy();
        isAdLoaded = false;
        AdView view = new AdView(activity);
        adView = view;
        view.setAdUnitId(adUnitId);
        view.setAdSize(getAdSize());
        AdRequest.Builder builder = new AdRequest.Builder();
        // BOTTOM sends "bottom" and TOP sends "top"; NONE sends no extras. loadAd does not check
        // isCanLoadCollapse, so callers check it before asking for a collapsed banner.
        if (position != COLLAPSE_POSITION.NONE) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", position == COLLAPSE_POSITION.BOTTOM ? "bottom" : "top");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        // The callbacks capture the local view and compare it with the field, which a later loadAd
        // overwrites.
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A view replaced by a later load no longer reports.
                if (view != adView) return;
                isAdLoaded = true;
                if (listener != null) listener.onAdLoaded(view);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (view != adView) return;
                Log.e(TAG, adChannel + " failed to load: " + loadAdError.getMessage());
                if (listener != null) listener.onAdLoadFailed(loadAdError.getCode());
            }

            // Clicks are not filtered by view identity, so a replaced view's click is still logged
            // and forwarded.
            @Override
            public void onAdClicked() {
                FirebaseAnalyticsUtil.logClickAdsEvent(activity, adUnitId);
                if (listener != null) listener.onAdClicked();
            }
        });
        // The source reported is the mediation adapter class name from the view's response info.
        view.setOnPaidEventListener(value -> {
            if (listener != null) listener.onAdPaid(adUnitId, value.getValueMicros(), value.getCurrencyCode(), view.getResponseInfo().getMediationAdapterClassName());
        });
        view.loadAd(builder.build());
    }

    private AdSize getAdSize() {
        switch (size) {
            case BANNER:
                return AdSize.BANNER;
            case MEDIUM_RECTANGLE:
                return AdSize.MEDIUM_RECTANGLE;
            default:
                // The width is passed in dp: for example, 1080 px at density 2.75 gives 392.7,
                // which is truncated to 392.
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (metrics.widthPixels / metrics.density));
        }
    }

    public void pauseAd() {
        if (adView != null) adView.pause();
    }

    public void resumeAd() {
        if (adView != null) adView.resume();
    }

    /**
     * After this, getIsAdLoaded is false and the pause and resume calls do nothing until loadAd
     * runs again.
     */
    public void destroyAd() {
        if (adView != null) adView.destroy();
        adView = null;
        isAdLoaded = false;
    }
}
