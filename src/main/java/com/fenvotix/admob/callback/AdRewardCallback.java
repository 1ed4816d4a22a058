package com.fenvotix.admob.callback;

/**
 * Reports the result of loading and of showing a full-screen ad (interstitial or rewarded).
 */
public class AdRewardCallback {
    public enum SHOW_STATUS {
        OK, OK_NOT_EARN, REMOVE_AD, NOT_ELIGIBLE, AD_NOT_AVAILABLE, SHOW_FAILED, APP_IN_BACKGROUND
    }

    public void onAdLoadDone(boolean isSuccess, String message) {
    }

    public void onAdShowDone(SHOW_STATUS status, String message) {
    }
}
