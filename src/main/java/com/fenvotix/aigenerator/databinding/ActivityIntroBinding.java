/*
 * Gives typed access to the views of the activity_intro layout. Either inflate overload builds the
 * view tree and passes it to bind. bind finds every required child by id and wraps the tree in a
 * new instance, or throws a NullPointerException naming the first id it cannot find. The root must
 * be a FrameLayout, because bind casts it. An instance holds only final view references fixed at
 * construction.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fenvotix.aigenerator.R;
import com.fenvotix.aigenerator.customview.GradientTextView;

/**
 * The constructor is private and is called only from bind after every lookup has succeeded, so no
 * field of a built instance is null.
 */
public final class ActivityIntroBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imgDot1;

    @NonNull
    public final AppCompatImageView imgDot2;

    @NonNull
    public final AppCompatImageView imgDot3;

    @NonNull
    public final AppCompatImageView imgDot4;

    @NonNull
    public final AppCompatImageView imgIntro;

    @NonNull
    public final FrameLayout layoutAds;

    @NonNull
    public final LinearLayoutCompat layoutDot;

    @NonNull
    public final GradientTextView tvButtonNext;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityIntroBinding(@NonNull final FrameLayout rootView,
            @NonNull final AppCompatImageView imgDot1,
            @NonNull final AppCompatImageView imgDot2, @NonNull final AppCompatImageView imgDot3,
            @NonNull final AppCompatImageView imgDot4, @NonNull final AppCompatImageView imgIntro,
            @NonNull final FrameLayout layoutAds, @NonNull final LinearLayoutCompat layoutDot,
            @NonNull final GradientTextView tvButtonNext, @NonNull final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.imgDot1 = imgDot1;
        this.imgDot2 = imgDot2;
        this.imgDot3 = imgDot3;
        this.imgDot4 = imgDot4;
        this.imgIntro = imgIntro;
        this.layoutAds = layoutAds;
        this.layoutDot = layoutDot;
        this.tvButtonNext = tvButtonNext;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that fit
        // the parent without adding the view. Attaching by hand afterwards keeps root pointing at
        // the layout's own root, which is what bind needs, rather than at the parent.
        final View root = inflater.inflate(R.layout.activity_intro, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
        // Each id is stored before its lookup, so a break leaves id naming the view that was
        // missing. If imgDot1 is found but imgDot2 is not, the break happens with id equal to
        // R.id.imgDot2, and that id is reported even if later views are absent too.
        id = R.id.imgDot1;
        final AppCompatImageView imgDot1 = ViewBindings.findChildViewById(rootView, id);
        if (imgDot1 == null) {
            break missingId;
        }

        id = R.id.imgDot2;
        final AppCompatImageView imgDot2 = ViewBindings.findChildViewById(rootView, id);
        if (imgDot2 == null) {
            break missingId;
        }

        id = R.id.imgDot3;
        final AppCompatImageView imgDot3 = ViewBindings.findChildViewById(rootView, id);
        if (imgDot3 == null) {
            break missingId;
        }

        id = R.id.imgDot4;
        final AppCompatImageView imgDot4 = ViewBindings.findChildViewById(rootView, id);
        if (imgDot4 == null) {
            break missingId;
        }

        id = R.id.imgIntro;
        final AppCompatImageView imgIntro = ViewBindings.findChildViewById(rootView, id);
        if (imgIntro == null) {
            break missingId;
        }

        id = R.id.layoutAds;
        final FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
        if (layoutAds == null) {
            break missingId;
        }

        id = R.id.layoutDot;
        final LinearLayoutCompat layoutDot = ViewBindings.findChildViewById(rootView, id);
        if (layoutDot == null) {
            break missingId;
        }

        id = R.id.tvButtonNext;
        final GradientTextView tvButtonNext = ViewBindings.findChildViewById(rootView, id);
        if (tvButtonNext == null) {
            break missingId;
        }

        id = R.id.viewPager;
        final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            break missingId;
        }

        // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
        // root is not a FrameLayout.
        return new ActivityIntroBinding((FrameLayout) rootView, imgDot1, imgDot2, imgDot3,
                imgDot4, imgIntro, layoutAds, layoutDot, tvButtonNext, viewPager);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // package:id/entry name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
