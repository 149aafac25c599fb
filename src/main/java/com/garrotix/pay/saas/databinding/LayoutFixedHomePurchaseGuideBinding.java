/*
 * Wraps the layout_fixed_home_purchase_guide layout, which exposes no child views, so the binding
 * carries only its LinearLayout root. inflate uses the same detached-then-attach path as the other
 * bindings, and bind just checks and casts the root.
 */
package com.garrotix.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrotix.pay.saas.R;

public final class LayoutFixedHomePurchaseGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFixedHomePurchaseGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFixedHomePurchaseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFixedHomePurchaseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fixed_home_purchase_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFixedHomePurchaseGuideBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null root is rejected here by name
    // instead of surfacing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LayoutFixedHomePurchaseGuideBinding((LinearLayout) rootView);
  }
}
