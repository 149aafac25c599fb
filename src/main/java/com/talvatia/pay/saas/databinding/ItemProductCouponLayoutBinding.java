/*
 * Binds the seven child views of a ConstraintLayout row, six TextViews and a CheckBox, to public
 * final fields so a screen or adapter can fill them directly. inflate loads the layout, adds it to
 * parent only when attachToParent is true, and hands the root to bind. bind looks each child up by
 * id in a fixed order. All seven must be present: the first one absent stops the lookups and
 * raises a NullPointerException carrying that id's resource name.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemProductCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productInfoTv;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private ItemProductCouponLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionTv, @NonNull CheckBox checkbox, @NonNull TextView countTv,
      @NonNull TextView couponTv, @NonNull TextView nameTv, @NonNull TextView priceTv,
      @NonNull TextView productInfoTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.checkbox = checkbox;
    this.countTv = countTv;
    this.couponTv = couponTv;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.productInfoTv = productInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCouponLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent id is the one reported. For example, if
      // checkbox and nameTv are both missing, actionTv succeeds, checkbox breaks out, and the
      // message names checkbox.
      id = R.id.actionTv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.couponTv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productInfoTv;
      TextView productInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (productInfoTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ItemProductCouponLayoutBinding((ConstraintLayout) rootView, actionTv, checkbox,
          countTv, couponTv, nameTv, priceTv, productInfoTv);
    }
    // getResourceName turns the kept int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
