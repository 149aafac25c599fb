/*
 * Binds the pay-order layout: inflate builds it from R.layout.layout_sok_pay_order_view, and bind
 * resolves seven child views by id in declaration order, stopping at the first one that is absent.
 * The root is a ConstraintLayout, and all references are final and non-null once a binding exists.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class LayoutSokPayOrderViewBinding implements ViewBinding {
  /**
   * Private root, so callers go through getRoot for the ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView openQrcodeButton;

  @NonNull
  public final ImageView orderTipsIv;

  @NonNull
  public final LinearLayout payTypeLl;

  @NonNull
  public final TextView tmTipsTv;

  private LayoutSokPayOrderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTv, @NonNull TextView backButton, @NonNull TextView dismissButton,
      @NonNull TextView openQrcodeButton, @NonNull ImageView orderTipsIv,
      @NonNull LinearLayout payTypeLl, @NonNull TextView tmTipsTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.backButton = backButton;
    this.dismissButton = dismissButton;
    this.openQrcodeButton = openQrcodeButton;
    this.orderTipsIv = orderTipsIv;
    this.payTypeLl = payTypeLl;
    this.tmTipsTv = tmTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSokPayOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSokPayOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sok_pay_order_view, parent, false);
    // Adds the root only after inflating it detached; with attachToParent true, a null parent
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSokPayOrderViewBinding bind(@NonNull View rootView) {
    // The id of the current lookup, read after a break to report which view was missing.
    int id;
    // Lookups run in a fixed order, so if both amountTv and tmTipsTv were missing, only amountTv
    // would be reported.
    missingId: {
      id = R.id.amountTv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.openQrcodeButton;
      TextView openQrcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (openQrcodeButton == null) {
        break missingId;
      }

      id = R.id.orderTipsIv;
      ImageView orderTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (orderTipsIv == null) {
        break missingId;
      }

      id = R.id.payTypeLl;
      LinearLayout payTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (payTypeLl == null) {
        break missingId;
      }

      id = R.id.tmTipsTv;
      TextView tmTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tmTipsTv == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout; any other root type throws ClassCastException here.
      return new LayoutSokPayOrderViewBinding((ConstraintLayout) rootView, amountTv, backButton,
          dismissButton, openQrcodeButton, orderTipsIv, payTypeLl, tmTipsTv);
    }
    // Converts the id into its resource name to build the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
