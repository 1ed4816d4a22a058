/*
 * Gives typed access to the views of the activity_language layout, whose root must be a
 * LinearLayoutCompat. It follows the same inflate-then-bind path as ActivityIntroBinding. inflate
 * builds the tree, and bind looks up five required children by id. It then either wraps them in a
 * new instance or throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvotix.aigenerator.R;

/**
 * Every field is final and non-null once built, since the private constructor is reached only
 * after bind finds each view.
 */
public final class ActivityLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final FrameLayout layoutNative;

    @NonNull
    public final LottieAnimationView lottieGuide;

    @NonNull
    public final RecyclerView rcvLanguage;

    @NonNull
    public final AppCompatTextView tvDone;

    private ActivityLanguageBinding(@NonNull final LinearLayoutCompat rootView,
            @NonNull final AppCompatImageView imgBack, @NonNull final FrameLayout layoutNative,
            @NonNull final LottieAnimationView lottieGuide,
            @NonNull final RecyclerView rcvLanguage, @NonNull final AppCompatTextView tvDone) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.layoutNative = layoutNative;
        this.lottieGuide = lottieGuide;
        this.rcvLanguage = rcvLanguage;
        this.tvDone = tvDone;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching is done separately, so
        // the value handed to bind is always the layout root, not the parent.
        final View root = inflater.inflate(R.layout.activity_language, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView for each id in declaration order. The first lookup that returns null
     * breaks out of the labeled block with id still set to that view's id.
     */
    @NonNull
    public static ActivityLanguageBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
        id = R.id.imgBack;
        final AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
            break missingId;
        }

        id = R.id.layoutNative;
        final FrameLayout layoutNative = ViewBindings.findChildViewById(rootView, id);
        if (layoutNative == null) {
            break missingId;
        }

        id = R.id.lottieGuide;
        final LottieAnimationView lottieGuide = ViewBindings.findChildViewById(rootView, id);
        if (lottieGuide == null) {
            break missingId;
        }

        id = R.id.rcvLanguage;
        final RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
        if (rcvLanguage == null) {
            break missingId;
        }

        id = R.id.tvDone;
        final AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
        if (tvDone == null) {
            break missingId;
        }

        // The root cast fails with ClassCastException when the inflated root is not a
        // LinearLayoutCompat. It is checked last, after all five children are found.
        return new ActivityLanguageBinding((LinearLayoutCompat) rootView, imgBack, layoutNative,
                lottieGuide, rcvLanguage, tvDone);
        }
        // Only reached through a break, so id holds the missing view's id. For example, a layout
        // lacking both rcvLanguage and tvDone reports rcvLanguage, because it is looked up first.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
