/*
 * Receives one result when an initialization ends: true on success, false otherwise.
 */
package com.fenvotix.admob.callback;

public interface InitializeCallback {
    void onInitializeComplete(boolean isSuccess);
}
