/*
 * Gives typed access to three views of an inflated layout: inflate creates the tree detached, may
 * add it to a parent, then bind checks the children in the order imgBack, rcvStyle, tvTitle, stops
 * at the first one absent and throws with its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvotix.aigenerator.R;

/**
 * Binds R.layout.activity_full_style: back, the category name and the grid of its styles.
 */
public final class ActivityFullStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final RecyclerView rcvStyle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private constructor: only bind creates instances, after every view has been found.
     */
    private ActivityFullStyleBinding(@NonNull final LinearLayoutCompat rootView,
            @NonNull final AppCompatImageView imgBack,
            @NonNull final RecyclerView rcvStyle,
            @NonNull final AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rcvStyle = rcvStyle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullStyleBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullStyleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root, which bind needs;
        // with true it would return parent instead.
        final View root = inflater.inflate(R.layout.activity_full_style, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullStyleBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every step sets id first, and a break jumps past the return to the throw with id still
        // set. For example, a layout lacking tvTitle passes the first two checks and throws naming
        // tvTitle's resource.
        missingId: {
        id = R.id.imgBack;
        // findChildViewById looks only below rootView, and the assignment casts to the declared
        // type, so an id placed on a different view class throws ClassCastException instead of
        // breaking.
        final AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
            break missingId;
        }

        id = R.id.rcvStyle;
        final RecyclerView rcvStyle = ViewBindings.findChildViewById(rootView, id);
        if (rcvStyle == null) {
            break missingId;
        }

        id = R.id.tvTitle;
        final AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        // The root cast requires the layout's top view to be a LinearLayoutCompat.
        return new ActivityFullStyleBinding((LinearLayoutCompat) rootView, imgBack, rcvStyle, tvTitle);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
