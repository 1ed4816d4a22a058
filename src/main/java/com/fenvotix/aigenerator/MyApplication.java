package com.fenvotix.aigenerator;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenvotix.admob.ads.Ads;
import com.fenvotix.admob.ads.AppOpenManager;
import com.fenvotix.aigenerator.di.AppModuleKt;
import com.fenvotix.aigenerator.helper.sharepreferences.PrefManager;
import com.fenvotix.aigenerator.ui.payment.PaymentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: app-wide flags that the screens share, the credits, and the ids of the user's
 * generation tasks. Java, so that Kotlin sees both the field isSubscription and the method
 * isSubscription().
 */
public class MyApplication extends Application {
    private static final String PREF_TASKS = "task_ids";

    /**
     * Whether the user holds an active subscription, as PaymentManager last learnt it.
     */
    public static boolean isSubscription = false;
    public static boolean isPassSplashScreen = false;
    public static boolean changeLanguage = false;
    public static int creditToken = 0;

    public static boolean isSubscription() {
        return isSubscription;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        creditToken = PrefManager.getInstance(this).getCredit();
        AppModuleKt.startAppKoin(this);
        Ads.getInstance().init(this);
        AppOpenManager.getInstance().init(this);
        PaymentManager.init(this);
    }

    private static SharedPreferences taskPrefs(Context context) {
        return context.getSharedPreferences(PREF_TASKS, Context.MODE_PRIVATE);
    }

    /**
     * The task ids, newest first.
     */
    public static List<String> getTaskIds(Context context) {
        String saved = taskPrefs(context).getString(PREF_TASKS, "");
        List<String> ids = new ArrayList<>();
        if (!saved.isEmpty()) ids.addAll(Arrays.asList(saved.split(",")));
        return ids;
    }

    public static void addTaskId(Context context, String taskId) {
        List<String> ids = getTaskIds(context);
        ids.remove(taskId);
        ids.add(0, taskId);
        taskPrefs(context).edit().putString(PREF_TASKS, String.join(",", ids)).apply();
    }

    public static void removeTaskId(Context context, String taskId) {
        List<String> ids = getTaskIds(context);
        ids.remove(taskId);
        taskPrefs(context).edit().putString(PREF_TASKS, String.join(",", ids)).apply();
    }
}
