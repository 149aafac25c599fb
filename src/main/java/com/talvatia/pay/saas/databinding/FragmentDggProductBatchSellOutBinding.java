/*
 * Gives typed access to the root LinearLayout of layout fragment_dgg_product_batch_sell_out and to
 * its three Buttons and one RecyclerView. Both inflate overloads lead into bind. bind looks up
 * each view by id in a fixed order and only then calls the private constructor, so every field is
 * set once and never null. A caller that already has an inflated view can call bind directly.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_dgg_product_batch_sell_out: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentDggProductBatchSellOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allSellOutOrCancelBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final RecyclerView productRw;

  @NonNull
  public final Button submitBtn;

  private FragmentDggProductBatchSellOutBinding(@NonNull LinearLayout rootView,
      @NonNull Button allSellOutOrCancelBtn, @NonNull Button cancelBtn,
      @NonNull RecyclerView productRw, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.allSellOutOrCancelBtn = allSellOutOrCancelBtn;
    this.cancelBtn = cancelBtn;
    this.productRw = productRw;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDggProductBatchSellOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDggProductBatchSellOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout params from parent without attaching the view.
    // Attaching happens below, and a true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_dgg_product_batch_sell_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDggProductBatchSellOutBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the first view not found.
    // If cancelBtn is missing, id stays R.id.cancelBtn and productRw and submitBtn are never
    // searched.
    missingId: {
      id = R.id.allSellOutOrCancelBtn;
      Button allSellOutOrCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (allSellOutOrCancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.productRw;
      RecyclerView productRw = ViewBindings.findChildViewById(rootView, id);
      if (productRw == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new FragmentDggProductBatchSellOutBinding((LinearLayout) rootView,
          allSellOutOrCancelBtn, cancelBtn, productRw, submitBtn);
    }
    // getResourceName turns the int id into a name of the form package:id/cancelBtn for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
