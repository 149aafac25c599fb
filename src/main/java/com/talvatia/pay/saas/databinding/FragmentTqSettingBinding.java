/*
 * Holds the two child views of R.layout.fragment_tq_setting, a CheckBox and a Button under a
 * LinearLayout root, in one object. Either inflate overload creates the layout and hands its root
 * to bind. bind looks both views up by id and builds the instance only when both are found.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_tq_setting: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentTqSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox openByCusCb;

  @NonNull
  public final Button saveBtn;

  private FragmentTqSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox openByCusCb,
      @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.openByCusCb = openByCusCb;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTqSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container, so it gets no layout params from one and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTqSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tq_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTqSettingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.openByCusCb;
      CheckBox openByCusCb = ViewBindings.findChildViewById(rootView, id);
      if (openByCusCb == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new FragmentTqSettingBinding((LinearLayout) rootView, openByCusCb, saveBtn);
    }
    // For example, if openByCusCb is found but saveBtn is absent, id still holds R.id.saveBtn, and
    // the message ends with a resource name like <package>:id/saveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
