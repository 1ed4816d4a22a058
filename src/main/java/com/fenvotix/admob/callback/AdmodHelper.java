/*
 * Keeps a per-day click count for each ad unit in a private preferences file; reads and increments
 * build the same key, so each new day reads 0 and counts afresh.
 */
package com.fenvotix.admob.callback;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts ad clicks per ad unit and day in preferences.
 */
public class AdmodHelper {
    private static final String PREF_NAME = "ad_clicks";

    private static String key(String adUnitId) {
        // The date is formatted in the device's default time zone, so the count rolls over at
        // local midnight; nothing here removes earlier days' keys.
        return adUnitId + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getNumClickAdsPerDay(Context context, String adUnitId) {
        return prefs(context).getInt(key(adUnitId), 0);
    }

    public static void increaseNumClickAdsPerDay(Context context, String adUnitId) {
        prefs(context).edit().putInt(key(adUnitId), getNumClickAdsPerDay(context, adUnitId) + 1).apply();
    }
}
