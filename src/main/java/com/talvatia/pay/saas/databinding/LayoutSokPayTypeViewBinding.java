/*
 * Binds a layout whose root view is itself the payment-type RecyclerView, so bind does no id
 * lookups, and payTypeRv and getRoot refer to the same object.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvatia.pay.saas.R;

public final class LayoutSokPayTypeViewBinding implements ViewBinding {
  /**
   * Same RecyclerView instance as payTypeRv.
   */
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView payTypeRv;

  private LayoutSokPayTypeViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView payTypeRv) {
    this.rootView = rootView;
    this.payTypeRv = payTypeRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSokPayTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSokPayTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sok_pay_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSokPayTypeViewBinding bind(@NonNull View rootView) {
    // Explicit null guard: with no child lookup to fail first, this gives a NullPointerException
    // that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than looked up; a root that is not a RecyclerView throws
    // ClassCastException.
    RecyclerView payTypeRv = (RecyclerView) rootView;

    return new LayoutSokPayTypeViewBinding((RecyclerView) rootView, payTypeRv);
  }
}
