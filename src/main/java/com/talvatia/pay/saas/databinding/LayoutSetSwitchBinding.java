/*
 * Wraps R.layout.layout_set_switch, whose whole tree is a single Switch. bind does no child
 * lookup: it casts the root itself and uses that one object for both the root and onOffSw fields.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvatia.pay.saas.R;

public final class LayoutSetSwitchBinding implements ViewBinding {
  @NonNull
  private final Switch rootView;

  /**
   * This is the same object as rootView, so changes made through either field act on one Switch.
   */
  @NonNull
  public final Switch onOffSw;

  private LayoutSetSwitchBinding(@NonNull Switch rootView, @NonNull Switch onOffSw) {
    this.rootView = rootView;
    this.onOffSw = onOffSw;
  }

  @Override
  @NonNull
  public Switch getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_set_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetSwitchBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView before the cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a Switch.
    Switch onOffSw = (Switch) rootView;

    return new LayoutSetSwitchBinding((Switch) rootView, onOffSw);
  }
}
