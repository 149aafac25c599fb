/*
 * Binds the time-unit layout: the LinearLayout root is exposed as contentTv, and bind finds hourTv
 * and then minusTv beneath it, throwing with the resource name of the first one missing.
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

public final class LayoutTimeUnitViewBinding implements ViewBinding {
  /**
   * Same LinearLayout instance as contentTv.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentTv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView minusTv;

  private LayoutTimeUnitViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentTv, @NonNull TextView hourTv, @NonNull TextView minusTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.hourTv = hourTv;
    this.minusTv = minusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeUnitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeUnitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params; attaching is handled below.
    View root = inflater.inflate(R.layout.layout_time_unit_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeUnitViewBinding bind(@NonNull View rootView) {
    // Unset until the first lookup; each break happens after id is assigned, so the error always
    // names a real view id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before hourTv is searched.
      LinearLayout contentTv = (LinearLayout) rootView;

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.minusTv;
      TextView minusTv = ViewBindings.findChildViewById(rootView, id);
      if (minusTv == null) {
        break missingId;
      }

      // Both children were found; rootView is passed twice in effect, once as the root and once as
      // contentTv.
      return new LayoutTimeUnitViewBinding((LinearLayout) rootView, contentTv, hourTv, minusTv);
    }
    // For example, when minusTv is absent the message ends with ":id/minusTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
