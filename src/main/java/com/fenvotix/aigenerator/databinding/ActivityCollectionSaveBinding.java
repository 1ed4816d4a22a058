/*
 * Holds typed references to one inflated layout's views: inflate builds the tree detached, adds it
 * to a parent on request, and hands it to bind, which looks each required child up by id and
 * throws naming the first id it cannot find.
 */
package com.fenvotix.aigenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvotix.aigenerator.R;

/**
 * Binds R.layout.activity_collection_save. Two child views must exist under the root, and main is
 * the root itself.
 */
public final class ActivityCollectionSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutNoData;

  /**
   * The same object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final RecyclerView rcvCollection;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private ActivityCollectionSaveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutNoData, @NonNull LinearLayoutCompat main,
      @NonNull RecyclerView rcvCollection) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.main = main;
    this.rcvCollection = rcvCollection;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the call returns the layout's root rather than the
    // parent; attaching is done just below.
    View root = inflater.inflate(R.layout.activity_collection_save, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionSaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each lookup stores its id before searching, so a break leaves id naming the
    // missing view. For example, if layoutNoData is found but rcvCollection is not, id holds
    // R.id.rcvCollection when control reaches the throw.
    missingId: {
      id = R.id.layoutNoData;
      LinearLayoutCompat layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      // main is the root, which findChildViewById never matches.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      id = R.id.rcvCollection;
      RecyclerView rcvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rcvCollection == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityCollectionSaveBinding((LinearLayoutCompat) rootView, layoutNoData, main,
          rcvCollection);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
