/*
 * Gives typed access to a RecyclerView and a title TextView inside
 * R.layout.layout_recharge_fixed_amt, whose root is a RelativeLayout. inflate creates the tree and
 * delegates to bind. bind looks up rechargeReluRv and then vipFixTitletv. It returns a binding
 * only when both exist and otherwise throws a NullPointerException carrying the resource name of
 * the absent id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class LayoutRechargeFixedAmtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rechargeReluRv;

  @NonNull
  public final TextView vipFixTitletv;

  private LayoutRechargeFixedAmtBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rechargeReluRv, @NonNull TextView vipFixTitletv) {
    this.rootView = rootView;
    this.rechargeReluRv = rechargeReluRv;
    this.vipFixTitletv = vipFixTitletv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeFixedAmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeFixedAmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind runs on the layout's own root whether or not a
    // parent is given.
    View root = inflater.inflate(R.layout.layout_recharge_fixed_amt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeFixedAmtBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rechargeReluRv;
      RecyclerView rechargeReluRv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeReluRv == null) {
        break missingId;
      }

      id = R.id.vipFixTitletv;
      TextView vipFixTitletv = ViewBindings.findChildViewById(rootView, id);
      if (vipFixTitletv == null) {
        break missingId;
      }

      // Both lookups have passed by this point, so neither constructor argument is null; the cast
      // needs the root to be a RelativeLayout.
      return new LayoutRechargeFixedAmtBinding((RelativeLayout) rootView, rechargeReluRv,
          vipFixTitletv);
    }
    // Example: with rechargeReluRv present but vipFixTitletv absent, id holds R.id.vipFixTitletv
    // here and the exception message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
