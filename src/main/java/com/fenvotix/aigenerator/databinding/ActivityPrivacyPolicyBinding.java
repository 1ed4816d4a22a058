/*
 * Gives typed access to the views of the activity_privacy_policy layout, an AppCompatImageView and
 * a WebView under a LinearLayoutCompat root. bind looks up the two required children by id and
 * treats the root itself as main. It then either returns a new instance or throws a
 * NullPointerException naming the missing id.
 */
package com.fenvotix.aigenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvotix.aigenerator.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView imgBack;

    /**
     * Refers to the root view itself, not a separate child.
     */
    @NonNull
    public final LinearLayoutCompat main;

    @NonNull
    public final WebView webView;

    private ActivityPrivacyPolicyBinding(@NonNull final LinearLayoutCompat rootView,
            @NonNull final AppCompatImageView imgBack, @NonNull final LinearLayoutCompat main,
            @NonNull final WebView webView) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.main = main;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand, so bind always receives the
        // layout root. A true attachToParent requires a non-null parent.
        final View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
        id = R.id.imgBack;
        final AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
            break missingId;
        }

        // The root is cast here, between the two lookups. A root that is not a LinearLayoutCompat
        // throws ClassCastException only once imgBack is found; if imgBack is missing, the
        // NullPointerException comes first.
        final LinearLayoutCompat main = (LinearLayoutCompat) rootView;

        id = R.id.webView;
        final WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            break missingId;
        }

        return new ActivityPrivacyPolicyBinding((LinearLayoutCompat) rootView, imgBack, main,
                webView);
        }
        // id still holds whichever of imgBack or webView was being looked up when the break
        // happened.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
