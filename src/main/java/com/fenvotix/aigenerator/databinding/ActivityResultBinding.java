/*
 * Gives typed access to the views of the activity_result layout: two LinearLayoutCompat children,
 * six AppCompatImageViews, a FrameLayout and a LottieAnimationView. inflate builds the tree and
 * hands it to bind, which finds ten required children by id and uses the root itself as main. bind
 * then returns a new instance, or throws a NullPointerException naming the first id not found. The
 * root must be a LinearLayoutCompat.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvotix.aigenerator.R;

/**
 * All references are final and set once. bind calls the private constructor only after each lookup
 * succeeds, so none is null.
 */
public final class ActivityResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Found under the resource id btn_BackHome, whose spelling differs from this field name.
     * Renaming either the id or the field must keep the lookup in bind in step.
     */
    @NonNull
    public final LinearLayoutCompat btnBackHome;

    /**
     * Looked up by the id btn_download.
     */
    @NonNull
    public final LinearLayoutCompat btnDownload;

    @NonNull
    public final AppCompatImageView imgAlert;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView imgDelete;

    @NonNull
    public final AppCompatImageView imgDownload;

    @NonNull
    public final AppCompatImageView imgShare;

    @NonNull
    public final AppCompatImageView imgView;

    @NonNull
    public final FrameLayout layoutAds;

    @NonNull
    public final LottieAnimationView lottieLoading;

    /**
     * The root view itself, not a child, so it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayoutCompat main;

    private ActivityResultBinding(@NonNull final LinearLayoutCompat rootView,
            @NonNull final LinearLayoutCompat btnBackHome,
            @NonNull final LinearLayoutCompat btnDownload,
            @NonNull final AppCompatImageView imgAlert, @NonNull final AppCompatImageView imgBack,
            @NonNull final AppCompatImageView imgDelete,
            @NonNull final AppCompatImageView imgDownload,
            @NonNull final AppCompatImageView imgShare, @NonNull final AppCompatImageView imgView,
            @NonNull final FrameLayout layoutAds,
            @NonNull final LottieAnimationView lottieLoading,
            @NonNull final LinearLayoutCompat main) {
        this.rootView = rootView;
        this.btnBackHome = btnBackHome;
        this.btnDownload = btnDownload;
        this.imgAlert = imgAlert;
        this.imgBack = imgBack;
        this.imgDelete = imgDelete;
        this.imgDownload = imgDownload;
        this.imgShare = imgShare;
        this.imgView = imgView;
        this.layoutAds = layoutAds;
        this.lottieLoading = lottieLoading;
        this.main = main;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot false and attaching afterwards keeps the value passed to
        // bind as the layout root; the parent only supplies layout params.
        final View root = inflater.inflate(R.layout.activity_result, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResultBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
        // Lookups run in declaration order and id is set before each, so the first missing view is
        // the one named. If btn_BackHome is present but btn_download is not, the message names
        // btn_download regardless of any later gaps.
        id = R.id.btn_BackHome;
        final LinearLayoutCompat btnBackHome = ViewBindings.findChildViewById(rootView, id);
        if (btnBackHome == null) {
            break missingId;
        }

        id = R.id.btn_download;
        final LinearLayoutCompat btnDownload = ViewBindings.findChildViewById(rootView, id);
        if (btnDownload == null) {
            break missingId;
        }

        id = R.id.imgAlert;
        final AppCompatImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
        if (imgAlert == null) {
            break missingId;
        }

        id = R.id.imgBack;
        final AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
            break missingId;
        }

        id = R.id.imgDelete;
        final AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
        if (imgDelete == null) {
            break missingId;
        }

        id = R.id.imgDownload;
        final AppCompatImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
        if (imgDownload == null) {
            break missingId;
        }

        id = R.id.imgShare;
        final AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
        if (imgShare == null) {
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

        id = R.id.lottieLoading;
        // The declared type fixes the cast of the returned view. A view with this id that is not a
        // LottieAnimationView throws ClassCastException here instead of breaking.
        final LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
        if (lottieLoading == null) {
            break missingId;
        }

        // The root is cast only after every child is found, so a missing child is reported ahead
        // of a root of the wrong type.
        final LinearLayoutCompat main = (LinearLayoutCompat) rootView;

        return new ActivityResultBinding((LinearLayoutCompat) rootView, btnBackHome, btnDownload,
                imgAlert, imgBack, imgDelete, imgDownload, imgShare, imgView, layoutAds,
                lottieLoading, main);
        }
        // Reached only by a break; getResourceName converts id into the package:id/entry form
        // shown in the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
