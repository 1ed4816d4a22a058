/*
 * Wraps Firebase Analytics logging: the revenue and click methods each build a Bundle and send it
 * through logEvent, and the click report also raises the per-day counter that AdmodHelper keeps.
 */
package com.fenvotix.admob.util;

import android.content.Context;
import android.os.Bundle;

import com.fenvotix.admob.callback.AdmodHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's and the ads' events to Firebase Analytics.
 */
public class FirebaseAnalyticsUtil {
    public static void logEvent(Context context, Bundle bundle, String name) {
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }

    public static void logAdmobAdPaidValue(Context context, long valueMicros, String currency, String adUnitId, String format, String source) {
        Bundle bundle = new Bundle();
        // The value arrives in micros of the currency; 1,250,000 micros is logged as 1.25.
        bundle.putDouble("value", valueMicros / 1000000.0);
        bundle.putString("currency", currency);
        bundle.putString("ad_unit_name", adUnitId);
        bundle.putString("ad_format", format);
        bundle.putString("ad_source", source);
        logEvent(context, bundle, "paid_ad_impression");
    }

    /**
     * Reports an ad click and counts it for the ad unit's daily click total.
     */
    public static void logClickAdsEvent(Context context, String adUnitId) {
        // The counter is raised before the event is built and sent, so it is already stored if
        // logEvent then fails.
        AdmodHelper.increaseNumClickAdsPerDay(context, adUnitId);
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_name", adUnitId);
        logEvent(context, bundle, "ad_click");
    }
}
