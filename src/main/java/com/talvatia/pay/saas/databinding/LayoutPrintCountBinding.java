/*
 * Binds the layout_print_count layout, a RelativeLayout root holding an AmountView and a TextView,
 * to final typed fields. Both inflate overloads end in bind, which looks up amountView and then
 * titleTv by id. It constructs the binding only when both are found, and otherwise throws an
 * exception naming the first absent id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.ui.amountView.AmountView;

public final class LayoutPrintCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the AmountView class, so the view under this id must be of that class. Otherwise
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AmountView amountView;

  @NonNull
  public final TextView titleTv;

  private LayoutPrintCountBinding(@NonNull RelativeLayout rootView,
      @NonNull AmountView amountView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrintCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrintCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_print_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrintCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // amountView is checked first, so if both views are missing the message names amountView,
      // not titleTv.
      id = R.id.amountView;
      AmountView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutPrintCountBinding((RelativeLayout) rootView, amountView, titleTv);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
