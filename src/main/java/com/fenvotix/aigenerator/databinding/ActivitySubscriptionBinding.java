/*
 * Gives typed access to the subscription screen's views: two text links, three LinearLayoutCompat
 * rows and two GradientTextView labels. inflate builds the layout and passes the root to bind,
 * which finds every child by id and returns an immutable instance whose fields callers wire up.
 * main is not looked up; it is the root itself, so it and getRoot return the same object. Any
 * missing child stops binding with an exception naming the first one not found.
 */
package com.fenvotix.aigenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvotix.aigenerator.R;
import com.fenvotix.aigenerator.customview.GradientTextView;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Root, cast from the view given to bind; a root that is not a LinearLayoutCompat makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final LinearLayoutCompat imgClose;

  @NonNull
  public final LinearLayoutCompat layoutContinue;

  @NonNull
  public final LinearLayoutCompat layoutSub;

  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final GradientTextView tvCredit;

  @NonNull
  public final GradientTextView tvPrice;

  private ActivitySubscriptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnTerms, @NonNull LinearLayoutCompat imgClose,
      @NonNull LinearLayoutCompat layoutContinue, @NonNull LinearLayoutCompat layoutSub,
      @NonNull LinearLayoutCompat main, @NonNull TextView privacy,
      @NonNull GradientTextView tvCredit, @NonNull GradientTextView tvPrice) {
    this.rootView = rootView;
    this.btnTerms = btnTerms;
    this.imgClose = imgClose;
    this.layoutContinue = layoutContinue;
    this.layoutSub = layoutSub;
    this.main = main;
    this.privacy = privacy;
    this.tvCredit = tvCredit;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root, not the parent; when a parent is given, its
    // layout params still apply to the root.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id at the first view, in this order,
      // that was not found. A missing btn_Terms is reported before any later gap.
      id = R.id.btn_Terms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.imgClose;
      LinearLayoutCompat imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutContinue;
      LinearLayoutCompat layoutContinue = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinue == null) {
        break missingId;
      }

      id = R.id.layoutSub;
      LinearLayoutCompat layoutSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutSub == null) {
        break missingId;
      }

      // The root serves as main with no lookup; this cast and the one in the return fail alike if
      // the root has another type.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      GradientTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      GradientTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ActivitySubscriptionBinding((LinearLayoutCompat) rootView, btnTerms, imgClose,
          layoutContinue, layoutSub, main, privacy, tvCredit, tvPrice);
    }
    // Only a break reaches here; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
