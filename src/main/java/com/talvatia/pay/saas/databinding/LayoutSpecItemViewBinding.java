/*
 * Binds a layout made of a single CheckBox: the root is the checkbox, so bind only null-checks and
 * casts, and specItemCb is the same object getRoot returns.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvatia.pay.saas.R;

public final class LayoutSpecItemViewBinding implements ViewBinding {
  /**
   * Same instance as specItemCb.
   */
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox specItemCb;

  private LayoutSpecItemViewBinding(@NonNull CheckBox rootView, @NonNull CheckBox specItemCb) {
    this.rootView = rootView;
    this.specItemCb = specItemCb;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_spec_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecItemViewBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, since no child lookup would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox throws ClassCastException here.
    CheckBox specItemCb = (CheckBox) rootView;

    return new LayoutSpecItemViewBinding((CheckBox) rootView, specItemCb);
  }
}
