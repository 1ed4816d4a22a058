/*
 * Wraps one inflated home layout with twenty-seven typed child views plus its FrameLayout root.
 * inflate always creates the tree without attaching, optionally adds it to the given parent, and
 * passes it to bind. bind looks up each child id in a fixed order and either builds the binding
 * with all of them or throws NullPointerException naming the first id it could not find. Each
 * field is final and set once, so the binding keeps pointing at the views found at bind time.
 */
package com.fenvotix.aigenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvotix.aigenerator.R;

/**
 * Binds R.layout.activity_home: the slider, the category list, the trending row and the drawer menu.
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts it to FrameLayout, so a root of another class throws.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found through id btn_createImg; the field name drops the underscore and capitalises what
     * follows, as with btn_Privacy, btn_Subscription, btn_Terms and tab_menu.
     */
    @NonNull
    public final AppCompatTextView btnCreateImg;

    @NonNull
    public final AppCompatTextView btnPrivacy;

    @NonNull
    public final AppCompatImageView btnSubscription;

    @NonNull
    public final AppCompatTextView btnTerms;

    @NonNull
    public final View dimBackground;

    @NonNull
    public final LinearLayoutCompat drawerMenu;

    @NonNull
    public final ViewPager2 imageSlider;

    @NonNull
    public final AppCompatImageView imgBack;

    /**
     * Four separate image fields, one per id from imgTrending1 to imgTrending4, each checked in
     * turn by bind.
     */
    @NonNull
    public final AppCompatImageView imgTrending1;

    @NonNull
    public final AppCompatImageView imgTrending2;

    @NonNull
    public final AppCompatImageView imgTrending3;

    @NonNull
    public final AppCompatImageView imgTrending4;

    @NonNull
    public final AppCompatTextView language;

    @NonNull
    public final FrameLayout layoutAds;

    @NonNull
    public final NestedScrollView layoutContent;

    @NonNull
    public final LinearLayoutCompat layoutGetSubscription;

    @NonNull
    public final FrameLayout layoutLoadingView;

    @NonNull
    public final LinearLayoutCompat layoutRandomAnime1;

    @NonNull
    public final LinearLayoutCompat layoutRandomAnime2;

    @NonNull
    public final LinearLayoutCompat layoutTryNow;

    @NonNull
    public final RecyclerView rcvStyle;

    @NonNull
    public final AppCompatTextView shareApp;

    @NonNull
    public final AppCompatImageView tabMenu;

    @NonNull
    public final AppCompatTextView tvCredit;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvReload;

    @NonNull
    public final AppCompatTextView tvStyle;

    /**
     * Private, with bind as the only caller, which passes the views in the same order as the
     * fields are declared.
     */
    private ActivityHomeBinding(@NonNull final FrameLayout rootView,
            @NonNull final AppCompatTextView btnCreateImg,
            @NonNull final AppCompatTextView btnPrivacy,
            @NonNull final AppCompatImageView btnSubscription,
            @NonNull final AppCompatTextView btnTerms,
            @NonNull final View dimBackground,
            @NonNull final LinearLayoutCompat drawerMenu,
            @NonNull final ViewPager2 imageSlider,
            @NonNull final AppCompatImageView imgBack,
            @NonNull final AppCompatImageView imgTrending1,
            @NonNull final AppCompatImageView imgTrending2,
            @NonNull final AppCompatImageView imgTrending3,
            @NonNull final AppCompatImageView imgTrending4,
            @NonNull final AppCompatTextView language,
            @NonNull final FrameLayout layoutAds,
            @NonNull final NestedScrollView layoutContent,
            @NonNull final LinearLayoutCompat layoutGetSubscription,
            @NonNull final FrameLayout layoutLoadingView,
            @NonNull final LinearLayoutCompat layoutRandomAnime1,
            @NonNull final LinearLayoutCompat layoutRandomAnime2,
            @NonNull final LinearLayoutCompat layoutTryNow,
            @NonNull final RecyclerView rcvStyle,
            @NonNull final AppCompatTextView shareApp,
            @NonNull final AppCompatImageView tabMenu,
            @NonNull final AppCompatTextView tvCredit,
            @NonNull final AppCompatTextView tvPrice,
            @NonNull final AppCompatTextView tvReload,
            @NonNull final AppCompatTextView tvStyle) {
        this.rootView = rootView;
        this.btnCreateImg = btnCreateImg;
        this.btnPrivacy = btnPrivacy;
        this.btnSubscription = btnSubscription;
        this.btnTerms = btnTerms;
        this.dimBackground = dimBackground;
        this.drawerMenu = drawerMenu;
        this.imageSlider = imageSlider;
        this.imgBack = imgBack;
        this.imgTrending1 = imgTrending1;
        this.imgTrending2 = imgTrending2;
        this.imgTrending3 = imgTrending3;
        this.imgTrending4 = imgTrending4;
        this.language = language;
        this.layoutAds = layoutAds;
        this.layoutContent = layoutContent;
        this.layoutGetSubscription = layoutGetSubscription;
        this.layoutLoadingView = layoutLoadingView;
        this.layoutRandomAnime1 = layoutRandomAnime1;
        this.layoutRandomAnime2 = layoutRandomAnime2;
        this.layoutTryNow = layoutTryNow;
        this.rcvStyle = rcvStyle;
        this.shareApp = shareApp;
        this.tabMenu = tabMenu;
        this.tvCredit = tvCredit;
        this.tvPrice = tvPrice;
        this.tvReload = tvReload;
        this.tvStyle = tvStyle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The return type narrows ViewBinding's View to FrameLayout, so callers get the root
        // without casting.
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, layout params on the root XML element are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach is always false here, so the call returns the root of activity_home rather than
        // parent; attaching happens below only on request.
        final View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labelled block: each step stores the id it is about to search for, so a break exits with
        // id naming the absent view. Lookups run in field order and the first miss ends the
        // search, leaving later ids unchecked.
        missingId: {
        id = R.id.btn_createImg;
        // findChildViewById searches each child of rootView and that child's subtree, not rootView
        // itself; the result is cast to the declared type, so an id on another view class throws
        // ClassCastException instead of breaking.
        final AppCompatTextView btnCreateImg = ViewBindings.findChildViewById(rootView, id);
        if (btnCreateImg == null) {
            break missingId;
        }

        id = R.id.btn_Privacy;
        final AppCompatTextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
        if (btnPrivacy == null) {
            break missingId;
        }

        id = R.id.btn_Subscription;
        final AppCompatImageView btnSubscription = ViewBindings.findChildViewById(rootView, id);
        if (btnSubscription == null) {
            break missingId;
        }

        id = R.id.btn_Terms;
        final AppCompatTextView btnTerms = ViewBindings.findChildViewById(rootView, id);
        if (btnTerms == null) {
            break missingId;
        }

        id = R.id.dimBackground;
        // The target is a plain View, so any view with this id passes, whatever its class.
        final View dimBackground = ViewBindings.findChildViewById(rootView, id);
        if (dimBackground == null) {
            break missingId;
        }

        id = R.id.drawerMenu;
        final LinearLayoutCompat drawerMenu = ViewBindings.findChildViewById(rootView, id);
        if (drawerMenu == null) {
            break missingId;
        }

        id = R.id.imageSlider;
        // Must be a ViewPager2 in the XML; an older ViewPager with this id would fail the cast.
        final ViewPager2 imageSlider = ViewBindings.findChildViewById(rootView, id);
        if (imageSlider == null) {
            break missingId;
        }

        // When several children hold this id, the first child subtree in order that contains it
        // supplies the view.
        id = R.id.imgBack;
        final AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
            break missingId;
        }

        id = R.id.imgTrending1;
        final AppCompatImageView imgTrending1 = ViewBindings.findChildViewById(rootView, id);
        if (imgTrending1 == null) {
            break missingId;
        }

        id = R.id.imgTrending2;
        final AppCompatImageView imgTrending2 = ViewBindings.findChildViewById(rootView, id);
        if (imgTrending2 == null) {
            break missingId;
        }

        id = R.id.imgTrending3;
        final AppCompatImageView imgTrending3 = ViewBindings.findChildViewById(rootView, id);
        if (imgTrending3 == null) {
            break missingId;
        }

        id = R.id.imgTrending4;
        final AppCompatImageView imgTrending4 = ViewBindings.findChildViewById(rootView, id);
        if (imgTrending4 == null) {
            break missingId;
        }

        id = R.id.language;
        final AppCompatTextView language = ViewBindings.findChildViewById(rootView, id);
        if (language == null) {
            break missingId;
        }

        id = R.id.layoutAds;
        // layoutAds and layoutLoadingView are FrameLayouts found under the root, separate from the
        // FrameLayout root itself.
        final FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
        if (layoutAds == null) {
            break missingId;
        }

        id = R.id.layoutContent;
        // Must be an androidx NestedScrollView; a plain ScrollView with this id fails the cast.
        final NestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent == null) {
            break missingId;
        }

        id = R.id.layoutGetSubscription;
        final LinearLayoutCompat layoutGetSubscription = ViewBindings.findChildViewById(rootView, id);
        if (layoutGetSubscription == null) {
            break missingId;
        }

        id = R.id.layoutLoadingView;
        final FrameLayout layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
        if (layoutLoadingView == null) {
            break missingId;
        }

        id = R.id.layoutRandomAnime1;
        final LinearLayoutCompat layoutRandomAnime1 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRandomAnime1 == null) {
            break missingId;
        }

        id = R.id.layoutRandomAnime2;
        final LinearLayoutCompat layoutRandomAnime2 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRandomAnime2 == null) {
            break missingId;
        }

        id = R.id.layoutTryNow;
        final LinearLayoutCompat layoutTryNow = ViewBindings.findChildViewById(rootView, id);
        if (layoutTryNow == null) {
            break missingId;
        }

        id = R.id.rcvStyle;
        final RecyclerView rcvStyle = ViewBindings.findChildViewById(rootView, id);
        if (rcvStyle == null) {
            break missingId;
        }

        id = R.id.shareApp;
        final AppCompatTextView shareApp = ViewBindings.findChildViewById(rootView, id);
        if (shareApp == null) {
            break missingId;
        }

        id = R.id.tab_menu;
        final AppCompatImageView tabMenu = ViewBindings.findChildViewById(rootView, id);
        if (tabMenu == null) {
            break missingId;
        }

        id = R.id.tvCredit;
        final AppCompatTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
        if (tvCredit == null) {
            break missingId;
        }

        id = R.id.tvPrice;
        final AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) {
            break missingId;
        }

        // Example: a layout lacking tvReload passes the first twenty-five lookups, then breaks
        // here with id set to R.id.tvReload.
        id = R.id.tvReload;
        final AppCompatTextView tvReload = ViewBindings.findChildViewById(rootView, id);
        if (tvReload == null) {
            break missingId;
        }

        id = R.id.tvStyle;
        final AppCompatTextView tvStyle = ViewBindings.findChildViewById(rootView, id);
        if (tvStyle == null) {
            break missingId;
        }

        // All twenty-seven views were found; the root cast requires activity_home's top view to be
        // a FrameLayout.
        return new ActivityHomeBinding((FrameLayout) rootView, btnCreateImg, btnPrivacy, btnSubscription, btnTerms, dimBackground, drawerMenu, imageSlider, imgBack, imgTrending1, imgTrending2, imgTrending3, imgTrending4, language, layoutAds, layoutContent, layoutGetSubscription, layoutLoadingView, layoutRandomAnime1, layoutRandomAnime2, layoutTryNow, rcvStyle, shareApp, tabMenu, tvCredit, tvPrice, tvReload, tvStyle);
        }
        // getResourceName turns the stored id into the full package:id/name text used in the
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
