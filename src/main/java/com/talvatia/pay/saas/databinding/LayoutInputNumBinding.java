/*
 * Binds layout_input_num, a FrameLayout holding the input TextView and two unit labels. The
 * inflate overloads build the tree and call bind. bind checks the three ids in order and throws on
 * the first absent one, so any returned instance has all three fields set.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.layout_input_num: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class LayoutInputNumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView inputNumTv;

  @NonNull
  public final TextView leftunitTv;

  @NonNull
  public final TextView unitTv;

  /**
   * Private; bind reaches it only after all three lookups succeed, and it performs no checks of
   * its own.
   */
  private LayoutInputNumBinding(@NonNull FrameLayout rootView, @NonNull TextView inputNumTv,
      @NonNull TextView leftunitTv, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.inputNumTv = inputNumTv;
    this.leftunitTv = leftunitTv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the root is neither
    // attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and returning parent. Attaching goes through
    // addView, which throws a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.layout_input_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputNumBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Lookups run as inputNumTv, leftunitTv, unitTv. If leftunitTv and unitTv are both missing,
    // the break happens at leftunitTv, so only that id is reported.
    missingId: {
      id = R.id.inputNumTv;
      TextView inputNumTv = ViewBindings.findChildViewById(rootView, id);
      if (inputNumTv == null) {
        break missingId;
      }

      id = R.id.leftunitTv;
      TextView leftunitTv = ViewBindings.findChildViewById(rootView, id);
      if (leftunitTv == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new LayoutInputNumBinding((FrameLayout) rootView, inputNumTv, leftunitTv, unitTv);
    }
    // Entered only by a break; the failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
