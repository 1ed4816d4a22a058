/*
 * Gives typed access to the delete dialog's cancel row and close image, with the FrameLayout root
 * also exposed as main. Either inflate method builds the layout and passes the root to bind. bind
 * finds btn_Cancel and then imgClose by id and returns an immutable instance. The first missing
 * view stops binding with an exception naming its id.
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

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnCancel;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final FrameLayout main;

  private DialogDeleteBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat btnCancel, @NonNull ImageView imgClose,
      @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imgClose = imgClose;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Looked up first, so if both children are missing, the error names btn_Cancel.
      id = R.id.btn_Cancel;
      LinearLayoutCompat btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // main is the same object as the root, so getRoot and main are interchangeable.
      FrameLayout main = (FrameLayout) rootView;

      return new DialogDeleteBinding((FrameLayout) rootView, btnCancel, imgClose, main);
    }
    // Reached only after a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
