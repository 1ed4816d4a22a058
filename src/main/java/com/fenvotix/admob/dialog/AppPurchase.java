package com.fenvotix.admob.dialog;

import android.content.Context;

/**
 * Whether the user holds an active subscription, as the app's PaymentManager last learnt it from
 * Play Billing; false until then. Only PaymentManager sets it.
 */
public class AppPurchase {
    private static AppPurchase instance;
    private boolean isPurchased = false;

    private AppPurchase() {
    }

    public static AppPurchase getInstance(Context context) {
        if (instance == null) {
            instance = new AppPurchase();
        }
        return instance;
    }

    public void setPurchased(boolean purchased) {
        isPurchased = purchased;
    }

    public boolean isPurchased(Context context) {
        return isPurchased;
    }

    public boolean isPurchased() {
        return isPurchased;
    }
}
