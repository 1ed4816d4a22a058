// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): no network, answers at once.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    final Bundle extras;

    private AdRequest(Bundle extras) {
        this.extras = extras;
    }

    public static class Builder {
        private final Bundle extras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
