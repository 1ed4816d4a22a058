/*
 * Turns an ad's paid value into an AppsFlyer ad-revenue event; init must store a context first,
 * since until then each revenue call returns without logging anything.
 */
package com.fenvotix.admob.util;

import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends ad revenue to AppsFlyer. The SDK needs a context: AppOpenManager.init hands the
 * application's here.
 */
public class AppsflyerLogUtil {
    private static Context appContext;

    public static void init(Context context) {
        // Keeping the application context rather than the caller's keeps an activity out of this
        // static field.
        appContext = context.getApplicationContext();
    }

    public static void logAdmobAdRevenue(long valueMicros, String currency, String adUnitId, String format, String source) {
        if (appContext == null) return;
        Map<String, Object> values = new HashMap<>();
        // Converts micros to whole currency units: 2,500,000 micros becomes 2.5.
        values.put(AFInAppEventParameterName.REVENUE, valueMicros / 1000000.0);
        values.put(AFInAppEventParameterName.CURRENCY, currency);
        values.put(AFInAppEventParameterName.AD_REVENUE_PLACEMENT_ID, adUnitId);
        values.put(AFInAppEventParameterName.AD_REVENUE_AD_TYPE, format);
        values.put(AFInAppEventParameterName.AD_REVENUE_NETWORK_NAME, source);
        AppsFlyerLib.getInstance().logEvent(appContext, "af_ad_revenue", values);
    }
}
