/*
 * Holds typed references to the thirteen child views of the layout_order_bottom_btn layout, whose
 * LinearLayout root contains twelve TextViews and one nested LinearLayout. Callers either inflate
 * the layout through one of the two inflate overloads, both of which end in bind, or pass an
 * already inflated view straight to bind. bind looks up each required view by id in a fixed order.
 * It constructs the binding only if every lookup succeeds, and otherwise throws an exception
 * naming the first id that was absent. Every field is final, so a binding stays tied to the view
 * tree it was built from.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class LayoutOrderBottomBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionOrderTv;

  @NonNull
  public final TextView antiCheckoutTv;

  @NonNull
  public final TextView cancelAgreeTv;

  @NonNull
  public final TextView cancelExpressTv;

  @NonNull
  public final TextView cancelOrderTv;

  @NonNull
  public final TextView cancelRejectTv;

  @NonNull
  public final TextView confirmOrderTv;

  @NonNull
  public final TextView errorOrderChangleRealAmtBtn;

  @NonNull
  public final TextView errorOrderRefundBtn;

  @NonNull
  public final TextView finishOrderTv;

  /**
   * This is the only child held as a container rather than a TextView. It is looked up like the
   * others, so it must also be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout normalOrderLl;

  @NonNull
  public final TextView orderRefundTv;

  @NonNull
  public final TextView prepareOrder;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private LayoutOrderBottomBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionOrderTv, @NonNull TextView antiCheckoutTv,
      @NonNull TextView cancelAgreeTv, @NonNull TextView cancelExpressTv,
      @NonNull TextView cancelOrderTv, @NonNull TextView cancelRejectTv,
      @NonNull TextView confirmOrderTv, @NonNull TextView errorOrderChangleRealAmtBtn,
      @NonNull TextView errorOrderRefundBtn, @NonNull TextView finishOrderTv,
      @NonNull LinearLayout normalOrderLl, @NonNull TextView orderRefundTv,
      @NonNull TextView prepareOrder) {
    this.rootView = rootView;
    this.actionOrderTv = actionOrderTv;
    this.antiCheckoutTv = antiCheckoutTv;
    this.cancelAgreeTv = cancelAgreeTv;
    this.cancelExpressTv = cancelExpressTv;
    this.cancelOrderTv = cancelOrderTv;
    this.cancelRejectTv = cancelRejectTv;
    this.confirmOrderTv = confirmOrderTv;
    this.errorOrderChangleRealAmtBtn = errorOrderChangleRealAmtBtn;
    this.errorOrderRefundBtn = errorOrderRefundBtn;
    this.finishOrderTv = finishOrderTv;
    this.normalOrderLl = normalOrderLl;
    this.orderRefundTv = orderRefundTv;
    this.prepareOrder = prepareOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached. The caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params of the
    // parent's type without adding the view. This way the call returns the layout's own root,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.layout_order_bottom_btn, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderBottomBtnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the missing
    // view's id for the message below. Leaving the block by break is the only way to reach the
    // throw.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // cancelAgreeTv and finishOrderTv were absent, the block breaks after the third lookup and
      // only cancelAgreeTv is reported.
      id = R.id.actionOrderTv;
      TextView actionOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (actionOrderTv == null) {
        break missingId;
      }

      id = R.id.antiCheckoutTv;
      TextView antiCheckoutTv = ViewBindings.findChildViewById(rootView, id);
      if (antiCheckoutTv == null) {
        break missingId;
      }

      id = R.id.cancelAgreeTv;
      TextView cancelAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelAgreeTv == null) {
        break missingId;
      }

      id = R.id.cancelExpressTv;
      TextView cancelExpressTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelExpressTv == null) {
        break missingId;
      }

      id = R.id.cancelOrderTv;
      TextView cancelOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderTv == null) {
        break missingId;
      }

      id = R.id.cancelRejectTv;
      TextView cancelRejectTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelRejectTv == null) {
        break missingId;
      }

      id = R.id.confirmOrderTv;
      TextView confirmOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderTv == null) {
        break missingId;
      }

      id = R.id.errorOrderChangleRealAmtBtn;
      TextView errorOrderChangleRealAmtBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorOrderChangleRealAmtBtn == null) {
        break missingId;
      }

      id = R.id.errorOrderRefundBtn;
      TextView errorOrderRefundBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorOrderRefundBtn == null) {
        break missingId;
      }

      id = R.id.finishOrderTv;
      TextView finishOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (finishOrderTv == null) {
        break missingId;
      }

      id = R.id.normalOrderLl;
      LinearLayout normalOrderLl = ViewBindings.findChildViewById(rootView, id);
      if (normalOrderLl == null) {
        break missingId;
      }

      id = R.id.orderRefundTv;
      TextView orderRefundTv = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundTv == null) {
        break missingId;
      }

      id = R.id.prepareOrder;
      TextView prepareOrder = ViewBindings.findChildViewById(rootView, id);
      if (prepareOrder == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new LayoutOrderBottomBtnBinding((LinearLayout) rootView, actionOrderTv,
          antiCheckoutTv, cancelAgreeTv, cancelExpressTv, cancelOrderTv, cancelRejectTv,
          confirmOrderTv, errorOrderChangleRealAmtBtn, errorOrderRefundBtn, finishOrderTv,
          normalOrderLl, orderRefundTv, prepareOrder);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
