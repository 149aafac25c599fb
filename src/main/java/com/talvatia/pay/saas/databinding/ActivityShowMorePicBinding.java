/*
 * Keeps typed references to the child views of the activity_show_more_pic layout, so callers reach
 * them as fields instead of doing their own lookups. Each inflate overload builds the view tree
 * and hands it to bind; a caller can also pass an existing tree to bind directly. bind finds every
 * required child first and only then calls the private constructor, so every public field of a
 * returned instance is non-null. If any required id is absent, bind throws instead of returning a
 * partial binding.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.SelectImageView;

public final class ActivityShowMorePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectImageView backBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView reCropTv;

  @NonNull
  public final TextView selectPicTv;

  @NonNull
  public final RelativeLayout titleBarRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityShowMorePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectImageView backBtn, @NonNull TextView contentTv, @NonNull ImageView deleteIv,
      @NonNull TextView reCropTv, @NonNull TextView selectPicTv, @NonNull RelativeLayout titleBarRl,
      @NonNull TextView titleTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentTv = contentTv;
    this.deleteIv = deleteIv;
    this.reCropTv = reCropTv;
    this.selectPicTv = selectPicTv;
    this.titleBarRl = titleBarRl;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowMorePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attaching. Without a parent, the inflater has
    // nothing to build layout params from for the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowMorePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout params for
    // the root. Attaching is done by hand below, so that bind receives the layout's own root;
    // inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_show_more_pic, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowMorePicBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves this block early with id still set to the id whose lookup returned null. For
    // example, if backBtn is found but contentTv is not, id equals R.id.contentTv and the message
    // below names contentTv.
    missingId: {
      id = R.id.backBtn;
      SelectImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.reCropTv;
      TextView reCropTv = ViewBindings.findChildViewById(rootView, id);
      if (reCropTv == null) {
        break missingId;
      }

      id = R.id.selectPicTv;
      TextView selectPicTv = ViewBindings.findChildViewById(rootView, id);
      if (selectPicTv == null) {
        break missingId;
      }

      id = R.id.titleBarRl;
      RelativeLayout titleBarRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivityShowMorePicBinding((ConstraintLayout) rootView, backBtn, contentTv,
          deleteIv, reCropTv, selectPicTv, titleBarRl, titleTv, viewPager);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // exception text names the view readably rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
