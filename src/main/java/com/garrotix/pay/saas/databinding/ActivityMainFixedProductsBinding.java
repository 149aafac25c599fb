/*
 * Typed view references for the activity_main_fixed_products layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes the root to bind. bind checks nine child
 * views by id in field order and either builds the binding or throws naming the first one missing.
 */
package com.garrotix.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrotix.pay.saas.R;

/**
 * Created only by bind; once built, every field holds a found view and none is reassigned.
 */
public final class ActivityMainFixedProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * A Space is bound like any other view, so removing it from the layout breaks bind even though
   * it draws nothing.
   */
  @NonNull
  public final Space productBottomAnchor;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final LinearLayout purchaseGuide;

  @NonNull
  public final TextView tvQueueNumber;

  @NonNull
  public final TextView tvServing;

  @NonNull
  public final TextView tvServingEn;

  @NonNull
  public final TextView tvServingNumber;

  private ActivityMainFixedProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull ImageView ivBackground,
      @NonNull Space productBottomAnchor, @NonNull RecyclerView productList,
      @NonNull LinearLayout purchaseGuide, @NonNull TextView tvQueueNumber,
      @NonNull TextView tvServing, @NonNull TextView tvServingEn,
      @NonNull TextView tvServingNumber) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBackground = ivBackground;
    this.productBottomAnchor = productBottomAnchor;
    this.productList = productList;
    this.purchaseGuide = purchaseGuide;
    this.tvQueueNumber = tvQueueNumber;
    this.tvServing = tvServing;
    this.tvServingEn = tvServingEn;
    this.tvServingNumber = tvServingNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFixedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFixedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent, if any, supplying only layout params; attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.activity_main_fixed_products, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFixedProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is set before its lookup, so a break always leaves the id of the view that failed.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.productBottomAnchor;
      Space productBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (productBottomAnchor == null) {
        break missingId;
      }

      id = R.id.productList;
      // A view with this id but of another class fails at this assignment with ClassCastException,
      // not with the missing-view error.
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.purchaseGuide;
      LinearLayout purchaseGuide = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGuide == null) {
        break missingId;
      }

      id = R.id.tvQueueNumber;
      TextView tvQueueNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueNumber == null) {
        break missingId;
      }

      id = R.id.tvServing;
      TextView tvServing = ViewBindings.findChildViewById(rootView, id);
      if (tvServing == null) {
        break missingId;
      }

      id = R.id.tvServingEn;
      TextView tvServingEn = ViewBindings.findChildViewById(rootView, id);
      if (tvServingEn == null) {
        break missingId;
      }

      id = R.id.tvServingNumber;
      TextView tvServingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvServingNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is checked only after all nine lookups
      // succeed.
      return new ActivityMainFixedProductsBinding((ConstraintLayout) rootView, emptyView,
          ivBackground, productBottomAnchor, productList, purchaseGuide, tvQueueNumber, tvServing,
          tvServingEn, tvServingNumber);
    }
    // Produces a name such as "com.garrotix.pay.saas:id/emptyView" for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
