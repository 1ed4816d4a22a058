/*
 * Gives typed access to the crop screen: a toolbar and its title, a UCropView inside its frame,
 * controls, ad and loading containers, subscription and generate rows, and several labels. inflate
 * builds the layout and hands the root to bind. bind finds each of twenty children by id, in field
 * order, and returns an immutable instance. ucropPhotobox is not looked up; it is the root
 * RelativeLayout, so it and getRoot give the same object. If any child is absent, bind throws and
 * names the first missing id.
 */
package com.fenvotix.aigenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvotix.aigenerator.R;
import com.fenvotix.aigenerator.customview.GradientTextView;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityUcropBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout twice, once for this field and
   * once for ucropPhotobox.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnGenerateImage;

  @NonNull
  public final LinearLayoutCompat btnSubscription;

  @NonNull
  public final FrameLayout controlsWrapper;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgWatchAd;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayoutCompat layoutButton;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final FrameLayout layoutLoadingView;

  @NonNull
  public final LinearLayoutCompat layoutSubscription;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final FrameLayout tvHeader;

  @NonNull
  public final AppCompatTextView tvStyle;

  @NonNull
  public final GradientTextView tvSub;

  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * The root itself, not a child; kept as a field of its own alongside getRoot.
   */
  @NonNull
  public final RelativeLayout ucropPhotobox;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityUcropBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat btnGenerateImage, @NonNull LinearLayoutCompat btnSubscription,
      @NonNull FrameLayout controlsWrapper, @NonNull ImageView imageViewLogo,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgWatchAd,
      @NonNull FrameLayout layoutAds, @NonNull LinearLayoutCompat layoutButton,
      @NonNull FrameLayout layoutLoading, @NonNull FrameLayout layoutLoadingView,
      @NonNull LinearLayoutCompat layoutSubscription, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvCountDown, @NonNull TextView tvCredit,
      @NonNull FrameLayout tvHeader, @NonNull AppCompatTextView tvStyle,
      @NonNull GradientTextView tvSub, @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame,
      @NonNull RelativeLayout ucropPhotobox) {
    this.rootView = rootView;
    this.btnGenerateImage = btnGenerateImage;
    this.btnSubscription = btnSubscription;
    this.controlsWrapper = controlsWrapper;
    this.imageViewLogo = imageViewLogo;
    this.imgBack = imgBack;
    this.imgWatchAd = imgWatchAd;
    this.layoutAds = layoutAds;
    this.layoutButton = layoutButton;
    this.layoutLoading = layoutLoading;
    this.layoutLoadingView = layoutLoadingView;
    this.layoutSubscription = layoutSubscription;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCountDown = tvCountDown;
    this.tvCredit = tvCredit;
    this.tvHeader = tvHeader;
    this.tvStyle = tvStyle;
    this.tvSub = tvSub;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
    this.ucropPhotobox = ucropPhotobox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUcropBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUcropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the RelativeLayout root itself rather than the parent,
    // and that root is what bind casts.
    View root = inflater.inflate(R.layout.activity_ucrop, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUcropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Before each lookup, id takes the next id, so a break leaves it at the view that was
      // missing. Lookups run in field order, so if both btnGenerateImage and ucrop are absent,
      // only btnGenerateImage is reported.
      id = R.id.btnGenerateImage;
      // findChildViewById is generic, so this assignment casts. A view of another type with this
      // id throws ClassCastException instead of breaking.
      LinearLayoutCompat btnGenerateImage = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateImage == null) {
        break missingId;
      }

      id = R.id.btn_Subscription;
      LinearLayoutCompat btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.controls_wrapper;
      FrameLayout controlsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapper == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgWatchAd;
      AppCompatImageView imgWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (imgWatchAd == null) {
        break missingId;
      }

      // layoutAds, layoutLoading and layoutLoadingView are all FrameLayouts, so only the id, not
      // the type, tells them apart.
      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayoutCompat layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutLoadingView;
      FrameLayout layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }

      id = R.id.layoutSubscription;
      LinearLayoutCompat layoutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscription == null) {
        break missingId;
      }

      // toolbar is required like the rest; if the Toolbar is absent, binding stops before
      // toolbar_title is checked.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      FrameLayout tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      AppCompatTextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvSub;
      GradientTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // ucrop and ucrop_frame are the last lookups, so they are reported only when all earlier
      // views exist.
      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // The root serves as ucropPhotobox with no lookup, so no id can ever be reported for it; a
      // root of the wrong type throws ClassCastException instead.
      RelativeLayout ucropPhotobox = (RelativeLayout) rootView;

      // Arguments follow the constructor's parameter order. Because many share a type, swapping
      // two FrameLayout arguments would still compile but bind the wrong views.
      return new ActivityUcropBinding((RelativeLayout) rootView, btnGenerateImage, btnSubscription,
          controlsWrapper, imageViewLogo, imgBack, imgWatchAd, layoutAds, layoutButton,
          layoutLoading, layoutLoadingView, layoutSubscription, toolbar, toolbarTitle, tvCountDown,
          tvCredit, tvHeader, tvStyle, tvSub, ucrop, ucropFrame, ucropPhotobox);
    }
    // Reached only after a break; getResourceName turns the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial object: any missing view surfaces as this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
