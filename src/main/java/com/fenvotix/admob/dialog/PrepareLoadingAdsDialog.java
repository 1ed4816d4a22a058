/*
 * A dialog that cannot be cancelled, whose whole content is a spinner built in code rather than
 * from a layout resource.
 */
package com.fenvotix.admob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A loading view shown while a full-screen ad is prepared.
 */
public class PrepareLoadingAdsDialog extends Dialog {
    public PrepareLoadingAdsDialog(Context context) {
        super(context);
        // Back presses and outside taps don't close it, so whoever shows it must dismiss it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }
}
