/*
 * Wraps the activity_main layout, whose root must be a ConstraintLayout. It declares no required
 * children, so bind only checks the root for null and casts it.
 */
package com.fenvotix.aigenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvotix.aigenerator.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, so main and getRoot() always return one view.
     */
    @NonNull
    public final ConstraintLayout main;

    private ActivityMainBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is used only for layout params; attaching happens below, so bind gets the
        // layout root. A true attachToParent needs a non-null parent.
        final View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull final View rootView) {
        // This explicit check stands in for the id lookups the other bindings use. It gives a null
        // root a NullPointerException with the message rootView, rather than building an instance
        // whose references are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        final ConstraintLayout main = (ConstraintLayout) rootView;

        return new ActivityMainBinding((ConstraintLayout) rootView, main);
    }
}
