package com.fenvotix.aigenerator.utils;

import android.content.Context;

import com.fenvotix.aigenerator.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote settings, from Firebase Remote Config with res/xml/remote_config_defaults.xml
 * as defaults. Java, so that Kotlin sees both the field isShowLanguageInter and the method
 * isShowLanguageInter(); the values read as Kotlin properties are static fields, refreshed each
 * time the config is read.
 */
public class RemoteConfigUtil {
    public static boolean isShowLanguageInter = false;
    public static int adProcessImageAdType = 0;
    public static int adGenProcessNativeBottomLayout = 0;

    public static void init(Context context) {
        FirebaseApp.initializeApp(context);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        readValues();
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> readValues());
    }

    private static void readValues() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        isShowLanguageInter = remoteConfig.getBoolean("is_show_language_inter");
        adProcessImageAdType = (int) remoteConfig.getLong("ad_process_image_ad_type");
        adGenProcessNativeBottomLayout = (int) remoteConfig.getLong("ad_gen_process_native_bottom_layout");
    }

    public static boolean isShowLanguageInter() {
        return isShowLanguageInter;
    }

    /**
     * 0: an app-open ad on the splash; any other value: an interstitial.
     */
    public static int getAdSplashType() {
        return (int) FirebaseRemoteConfig.getInstance().getLong("ad_splash_type");
    }

    public static boolean isShowSubscription() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_subscription");
    }

    public static boolean isNativeAdActive() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_native_ad_active");
    }

    public static int getAdIntroNativeFullIndex() {
        return (int) FirebaseRemoteConfig.getInstance().getLong("ad_intro_native_full_index");
    }

    /**
     * Intro pages that show the bottom native ad, such as "1|3".
     */
    public static String getAdIntroNativeBottomIndexesShow() {
        return FirebaseRemoteConfig.getInstance().getString("ad_intro_native_bottom_indexes_show");
    }

    public static int getAdIntroNativeBottomLayout() {
        return (int) FirebaseRemoteConfig.getInstance().getLong("ad_intro_native_bottom_layout");
    }

    public static int getAdLanguageNativeLayout() {
        return (int) FirebaseRemoteConfig.getInstance().getLong("ad_language_native_layout");
    }
}
