package com.fenvotix.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's ad consent through the consent SDK before ads are initialised.
 */
public class UmpManager {
    private static final String TAG = "UmpManager";
    private static UmpManager instance;
    private ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete();
    }

    private UmpManager() {
    }

    public static UmpManager getInstance() {
        if (instance == null) {
            instance = new UmpManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    /**
     * Updates the consent information, shows the consent form when one is required, then calls
     * back; a failed update calls back too, so the launch goes on.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    if (formError != null) Log.w(TAG, "consent form: " + formError.getMessage());
                    listener.consentGatheringComplete();
                }),
                requestError -> {
                    Log.w(TAG, "consent update: " + requestError.getMessage());
                    listener.consentGatheringComplete();
                });
    }
}
