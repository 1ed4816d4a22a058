package com.fenvotix.aigenerator.ui.payment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.fenvotix.admob.dialog.AppPurchase;
import com.fenvotix.aigenerator.MyApplication;
import com.fenvotix.aigenerator.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Play Billing for the weekly subscription. One client, connected once from init. Every answer
 * the store gives (a purchase query or a purchase update) sets MyApplication.isSubscription and
 * the ads module's AppPurchase alike; when no store answers the user is not subscribed. Java, so
 * that Kotlin sees both the field instance and the method getInstance().
 */
public class PaymentManager implements PurchasesUpdatedListener {

    /** Answers whether an active subscription is held. */
    public interface PurchaseCallback {
        void onResult(boolean isSubscription);
    }

    public static PaymentManager instance;

    private final Context context;
    private final BillingClient billingClient;
    /** null while connecting, then whether the store connected. */
    private Boolean connected;
    /** Queries asked before the connection settled; answered once it does. */
    private final List<PurchaseCallback> waiting = new ArrayList<>();
    /** The weekly subscription as the store describes it; null until (unless) it loads. */
    @Nullable
    public ProductDetails subWeekly;

    public static PaymentManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new PaymentManager(context.getApplicationContext());
    }

    private PaymentManager(Context context) {
        this.context = context;
        billingClient = BillingClient.newBuilder(context).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                connected = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (connected) loadWeekly();
                List<PurchaseCallback> callbacks = new ArrayList<>(waiting);
                waiting.clear();
                for (PurchaseCallback callback : callbacks) queryPurchases(callback);
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    private void loadWeekly() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(context.getString(R.string.subscription_weekly_id))
                        .setProductType(BillingClient.ProductType.SUBS).build()))
                .build();
        billingClient.queryProductDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                subWeekly = list.get(0);
            }
        });
    }

    /** Asks the store which subscriptions are held; false when it cannot answer. */
    public void queryPurchases(@Nullable PurchaseCallback callback) {
        if (connected == null) {
            waiting.add(callback);
        } else if (!connected) {
            answer(false, callback);
        } else {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build(), (result, purchases) ->
                    answer(result.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && hasActive(purchases), callback));
        }
    }

    /** Starts the store's purchase flow for the weekly subscription, once its details loaded. */
    public BillingResult purchaseWeekly(Activity activity) {
        if (subWeekly == null || subWeekly.getSubscriptionOfferDetails() == null) {
            if (Boolean.TRUE.equals(connected)) loadWeekly();
            return BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE).build();
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(subWeekly)
                                .setOfferToken(subWeekly.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()))
                .build();
        return billingClient.launchBillingFlow(activity, params);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            answer(hasActive(purchases), null);
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            queryPurchases(null);
        }
    }

    /** Active means purchased (not pending); an unacknowledged purchase is acknowledged. */
    private boolean hasActive(List<Purchase> purchases) {
        boolean active = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            active = true;
            if (!purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), r -> { });
            }
        }
        return active;
    }

    private void answer(boolean isSubscription, @Nullable PurchaseCallback callback) {
        MyApplication.isSubscription = isSubscription;
        AppPurchase.getInstance(context).setPurchased(isSubscription);
        if (callback != null) callback.onResult(isSubscription);
    }
}
