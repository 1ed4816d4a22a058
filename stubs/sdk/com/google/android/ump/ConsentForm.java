// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform): consent known at once, no form required.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
