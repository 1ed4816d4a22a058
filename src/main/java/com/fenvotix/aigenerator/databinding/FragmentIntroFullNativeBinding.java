/*
 * Ties one inflated intro layout to typed references: inflate builds its tree unattached, adds it
 * to a parent on request, and passes it to bind, which looks the children up in the order
 * imgClose, layoutLoading, native ad view. The native ad field is the Google Mobile Ads
 * NativeAdView class, so the XML must use that class for the cast to hold.
 */
package com.fenvotix.aigenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvotix.aigenerator.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binds R.layout.fragment_intro_full_native: the close button, the loading frame and the native
 * ad view. bind either finds all three or throws.
 */
public final class FragmentIntroFullNativeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final FrameLayout layoutLoading;

    @NonNull
    public final NativeAdView nativeAdView;

    private FragmentIntroFullNativeBinding(@NonNull final FrameLayout rootView,
            @NonNull final AppCompatImageView imgClose, @NonNull final FrameLayout layoutLoading,
            @NonNull final NativeAdView nativeAdView) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.layoutLoading = layoutLoading;
        this.nativeAdView = nativeAdView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntroFullNativeBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, layout params on the root XML element are not applied against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntroFullNativeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach is false so that the call returns the layout root, not parent.
        final View root = inflater.inflate(R.layout.fragment_intro_full_native, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntroFullNativeBinding bind(@NonNull final View rootView) {
        // Left unassigned here; each step in the block assigns it before its search, so it is
        // always set when the throw reads it.
        int id;
        missingId: {
            id = R.id.imgClose;
            final AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.layoutLoading;
            final FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            // Example: imgClose and layoutLoading are found but native_ad_view is not, so id is
            // R.id.native_ad_view at the break and the message names it.
            id = R.id.native_ad_view;
            final NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new FragmentIntroFullNativeBinding((FrameLayout) rootView, imgClose,
                    layoutLoading, nativeAdView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
