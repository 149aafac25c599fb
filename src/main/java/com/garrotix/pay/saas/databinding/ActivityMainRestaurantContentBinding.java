/*
 * Typed view references for the activity_main_restaurant_content layout. bind checks seven child
 * views by id, including a Guideline, and builds the binding only when all of them are present.
 * inflate creates the layout and routes through bind, so both entry points apply the same checks.
 */
package com.garrotix.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrotix.pay.saas.R;

/**
 * The private constructor leaves bind as the only way to get an instance.
 */
public final class ActivityMainRestaurantContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is held as a view too, so the layout must keep it under this id and type for bind
   * to succeed.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llDineIn;

  @NonNull
  public final LinearLayout llTakeAway;

  @NonNull
  public final TextView selectTipsTv;

  @NonNull
  public final TextView tvDineIn;

  @NonNull
  public final TextView tvTakeAway;

  private ActivityMainRestaurantContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuide, @NonNull ImageView ivBackground,
      @NonNull LinearLayout llDineIn, @NonNull LinearLayout llTakeAway,
      @NonNull TextView selectTipsTv, @NonNull TextView tvDineIn, @NonNull TextView tvTakeAway) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.ivBackground = ivBackground;
    this.llDineIn = llDineIn;
    this.llTakeAway = llTakeAway;
    this.selectTipsTv = selectTipsTv;
    this.tvDineIn = tvDineIn;
    this.tvTakeAway = tvTakeAway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRestaurantContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRestaurantContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the root is added to the parent afterwards, and only on
    // request.
    View root = inflater.inflate(R.layout.activity_main_restaurant_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRestaurantContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order; the first failure ends the block, and later views are not looked
    // up.
    missingId: {
      id = R.id.bottomGuide;
      // The id must name a Guideline; any other view class under it raises ClassCastException
      // here.
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.llDineIn;
      LinearLayout llDineIn = ViewBindings.findChildViewById(rootView, id);
      if (llDineIn == null) {
        break missingId;
      }

      id = R.id.llTakeAway;
      LinearLayout llTakeAway = ViewBindings.findChildViewById(rootView, id);
      if (llTakeAway == null) {
        break missingId;
      }

      id = R.id.selectTipsTv;
      TextView selectTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTipsTv == null) {
        break missingId;
      }

      id = R.id.tvDineIn;
      TextView tvDineIn = ViewBindings.findChildViewById(rootView, id);
      if (tvDineIn == null) {
        break missingId;
      }

      id = R.id.tvTakeAway;
      TextView tvTakeAway = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeAway == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root itself must be a ConstraintLayout
      // for the cast.
      return new ActivityMainRestaurantContentBinding((ConstraintLayout) rootView, bottomGuide,
          ivBackground, llDineIn, llTakeAway, selectTipsTv, tvDineIn, tvTakeAway);
    }
    // Produces a name such as "com.garrotix.pay.saas:id/llDineIn" for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with the view's resource name, so no binding with a missing view is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
