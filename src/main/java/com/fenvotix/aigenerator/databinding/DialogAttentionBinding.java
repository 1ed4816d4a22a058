/*
 * Gives typed access to the attention dialog's close image and OK row, plus its FrameLayout root.
 * inflate builds the layout and hands the root to bind, which finds both children by id and
 * returns an immutable instance. main is the root itself, the same object getRoot returns. A
 * missing child ends in an exception naming it.
 */
package com.fenvotix.aigenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvotix.aigenerator.R;

public final class DialogAttentionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayoutCompat layoutOk;

  @NonNull
  public final FrameLayout main;

  private DialogAttentionBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayoutCompat layoutOk, @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutOk = layoutOk;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout root; any attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttentionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the current lookup, so a missing imgClose is reported even if layoutOk is also
      // absent.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutOk;
      LinearLayoutCompat layoutOk = ViewBindings.findChildViewById(rootView, id);
      if (layoutOk == null) {
        break missingId;
      }

      // main needs no lookup; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout main = (FrameLayout) rootView;

      return new DialogAttentionBinding((FrameLayout) rootView, imgClose, layoutOk, main);
    }
    // Only a break reaches this point, with id at the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
