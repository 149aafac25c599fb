/*
 * Gives typed, final references to seven views of the activity_crop layout: two buttons, two check
 * boxes, two LinearLayouts and one FrameLayout. Both inflate overloads route through bind, which
 * looks the ids up in order and builds the binding only when all are present, throwing with the
 * first absent id otherwise.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.activity_crop: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityCropBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and bind's cast means the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CheckBox cashierCb;

  @NonNull
  public final LinearLayout cashierLinearLayout;

  /**
   * Typed as FrameLayout, so bind rejects any other view class placed under this id with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout cropLy;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final LinearLayout smallAppLinearLayout;

  @NonNull
  public final CheckBox xcxCb;

  private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull CheckBox cashierCb, @NonNull LinearLayout cashierLinearLayout,
      @NonNull FrameLayout cropLy, @NonNull Button saveBtn,
      @NonNull LinearLayout smallAppLinearLayout, @NonNull CheckBox xcxCb) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cashierCb = cashierCb;
    this.cashierLinearLayout = cashierLinearLayout;
    this.cropLy = cropLy;
    this.saveBtn = saveBtn;
    this.smallAppLinearLayout = smallAppLinearLayout;
    this.xcxCb = xcxCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; parent, if given, only supplies layout
    // params. A true flag needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the id that failed when a break jumps to
      // the throw.
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cashierCb;
      CheckBox cashierCb = ViewBindings.findChildViewById(rootView, id);
      if (cashierCb == null) {
        break missingId;
      }

      id = R.id.cashierLinearLayout;
      LinearLayout cashierLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashierLinearLayout == null) {
        break missingId;
      }

      id = R.id.cropLy;
      FrameLayout cropLy = ViewBindings.findChildViewById(rootView, id);
      if (cropLy == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.smallAppLinearLayout;
      LinearLayout smallAppLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallAppLinearLayout == null) {
        break missingId;
      }

      id = R.id.xcxCb;
      CheckBox xcxCb = ViewBindings.findChildViewById(rootView, id);
      if (xcxCb == null) {
        break missingId;
      }

      // Each local here is non-null, since every null led to a break; the constructor just copies
      // them into the final fields.
      return new ActivityCropBinding((LinearLayout) rootView, cancelBtn, cashierCb,
          cashierLinearLayout, cropLy, saveBtn, smallAppLinearLayout, xcxCb);
    }
    // Example: with xcxCb absent, the six earlier lookups pass, id is R.id.xcxCb, and
    // getResourceName gives a name in package:id/xcxCb form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
