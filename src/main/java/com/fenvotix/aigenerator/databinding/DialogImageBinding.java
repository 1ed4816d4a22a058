/*
 * Gives typed access to the image dialog's close image and goto row, with the FrameLayout root
 * also exposed as main. inflate builds the layout and passes its root to bind, which finds
 * imgClose and then layoutGoto by id and wraps them in an immutable instance. If a view is absent,
 * binding throws and names the first missing id rather than returning a partial object.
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

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayoutCompat layoutGoto;

  @NonNull
  public final FrameLayout main;

  private DialogImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayoutCompat layoutGoto, @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutGoto = layoutGoto;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the dialog's own root; attaching is handled below.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Reached only when imgClose was found; id now names layoutGoto, so a break here reports it.
      id = R.id.layoutGoto;
      LinearLayoutCompat layoutGoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoto == null) {
        break missingId;
      }

      // The root serves as main without any lookup.
      FrameLayout main = (FrameLayout) rootView;

      return new DialogImageBinding((FrameLayout) rootView, imgClose, layoutGoto, main);
    }
    // Resolves the id left by the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
