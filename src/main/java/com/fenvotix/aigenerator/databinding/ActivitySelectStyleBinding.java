/*
 * Gives typed access to the views of the activity_select_style layout: a LinearLayoutCompat, two
 * AppCompatImageViews and an AppCompatTextView under a LinearLayoutCompat root. bind looks up the
 * four required children by id and treats the root as main. It then returns a new instance or
 * throws a NullPointerException naming the first missing id.
 */
package com.fenvotix.aigenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvotix.aigenerator.R;

public final class ActivitySelectStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat btnContinue;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView imgStyle;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final LinearLayoutCompat main;

    @NonNull
    public final AppCompatTextView tvStyle;

    private ActivitySelectStyleBinding(@NonNull final LinearLayoutCompat rootView,
            @NonNull final LinearLayoutCompat btnContinue, @NonNull final AppCompatImageView imgBack,
            @NonNull final AppCompatImageView imgStyle, @NonNull final LinearLayoutCompat main,
            @NonNull final AppCompatTextView tvStyle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.imgBack = imgBack;
        this.imgStyle = imgStyle;
        this.main = main;
        this.tvStyle = tvStyle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectStyleBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectStyleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent supplies layout params only; attaching by hand keeps the view given to bind
        // as the layout root. A true attachToParent requires a non-null parent.
        final View root = inflater.inflate(R.layout.activity_select_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectStyleBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
        // Setting id before each lookup leaves it on the failing view at a break. With btnContinue
        // found but imgBack missing, imgBack is reported.
        id = R.id.btnContinue;
        final LinearLayoutCompat btnContinue = ViewBindings.findChildViewById(rootView, id);
        if (btnContinue == null) {
            break missingId;
        }

        id = R.id.imgBack;
        final AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
            break missingId;
        }

        id = R.id.imgStyle;
        final AppCompatImageView imgStyle = ViewBindings.findChildViewById(rootView, id);
        if (imgStyle == null) {
            break missingId;
        }

        // The root is cast between lookups, which matters when the root is not a
        // LinearLayoutCompat. In that case a missing btnContinue, imgBack or imgStyle is still
        // reported as a NullPointerException. Once those three are found, the cast throws
        // ClassCastException before tvStyle is checked.
        final LinearLayoutCompat main = (LinearLayoutCompat) rootView;

        id = R.id.tvStyle;
        final AppCompatTextView tvStyle = ViewBindings.findChildViewById(rootView, id);
        if (tvStyle == null) {
            break missingId;
        }

        return new ActivitySelectStyleBinding((LinearLayoutCompat) rootView, btnContinue, imgBack,
                imgStyle, main, tvStyle);
        }
        // id holds the id being searched for when the break happened.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
