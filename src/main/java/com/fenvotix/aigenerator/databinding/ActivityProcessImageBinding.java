/*
 * Gives typed access to the views of the activity_process_image layout: a BlurView, two
 * AppCompatImageViews, two FrameLayouts, a CardView, a LinearProgressIndicator and a
 * LinearLayoutCompat. bind finds eight required children by id in a fixed order, then casts the
 * root to LinearLayoutCompat as main. It then either builds an instance or throws a
 * NullPointerException naming the first id not found. Both inflate overloads end in bind; the
 * single-argument one inflates without a parent.
 */
package com.fenvotix.aigenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvotix.aigenerator.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds only final view references. The private constructor is called from bind after every lookup
 * succeeds, so none of them is null on a built instance.
 */
public final class ActivityProcessImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final AppCompatImageView imgView;

    @NonNull
    public final FrameLayout layoutAds;

    @NonNull
    public final FrameLayout layoutHeader;

    @NonNull
    public final CardView layoutImage;

    @NonNull
    public final LinearProgressIndicator layoutLoading;

    @NonNull
    public final LinearLayoutCompat layoutText;

    /**
     * The root view, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayoutCompat main;

    private ActivityProcessImageBinding(@NonNull final LinearLayoutCompat rootView,
            @NonNull final BlurView blurView, @NonNull final AppCompatImageView imgClose,
            @NonNull final AppCompatImageView imgView, @NonNull final FrameLayout layoutAds,
            @NonNull final FrameLayout layoutHeader, @NonNull final CardView layoutImage,
            @NonNull final LinearProgressIndicator layoutLoading,
            @NonNull final LinearLayoutCompat layoutText,
            @NonNull final LinearLayoutCompat main) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.imgClose = imgClose;
        this.imgView = imgView;
        this.layoutAds = layoutAds;
        this.layoutHeader = layoutHeader;
        this.layoutImage = layoutImage;
        this.layoutLoading = layoutLoading;
        this.layoutText = layoutText;
        this.main = main;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProcessImageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProcessImageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so the inflater can give the root matching layout params.
        // Attachment is done by hand afterwards, so the view passed to bind is the layout root
        // rather than the parent.
        final View root = inflater.inflate(R.layout.activity_process_image, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProcessImageBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
        // id is assigned before every lookup, so a break leaves it on the view that failed. With
        // blurView present but imgClose absent, the message names imgClose no matter what else is
        // missing.
        id = R.id.blurView;
        final BlurView blurView = ViewBindings.findChildViewById(rootView, id);
        if (blurView == null) {
            break missingId;
        }

        id = R.id.imgClose;
        final AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose == null) {
            break missingId;
        }

        id = R.id.imgView;
        final AppCompatImageView imgView = ViewBindings.findChildViewById(rootView, id);
        if (imgView == null) {
            break missingId;
        }

        id = R.id.layoutAds;
        final FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
        if (layoutAds == null) {
            break missingId;
        }

        id = R.id.layoutHeader;
        final FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
        if (layoutHeader == null) {
            break missingId;
        }

        id = R.id.layoutImage;
        final CardView layoutImage = ViewBindings.findChildViewById(rootView, id);
        if (layoutImage == null) {
            break missingId;
        }

        id = R.id.layoutLoading;
        // findChildViewById is generic, so the declared type decides the cast. A view with this id
        // but of another type makes the assignment throw ClassCastException rather than breaking.
        final LinearProgressIndicator layoutLoading = ViewBindings.findChildViewById(rootView, id);
        if (layoutLoading == null) {
            break missingId;
        }

        id = R.id.layoutText;
        final LinearLayoutCompat layoutText = ViewBindings.findChildViewById(rootView, id);
        if (layoutText == null) {
            break missingId;
        }

        // The root cast runs only after all eight children are found, so a missing child is
        // reported before a wrong root type is.
        final LinearLayoutCompat main = (LinearLayoutCompat) rootView;

        return new ActivityProcessImageBinding((LinearLayoutCompat) rootView, blurView, imgClose,
                imgView, layoutAds, layoutHeader, layoutImage, layoutLoading, layoutText, main);
        }
        // getResourceName turns the stored numeric id into its package:id/entry name for the
        // exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
