/*
 * Binds the layout_pay_type_cashier layout: a LinearLayout root and one GridViewForScrollView
 * child found by id. Both inflate overloads lead into bind. bind fails with a NullPointerException
 * naming payTypeGridView if that child cannot be found below the root.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.GridViewForScrollView;

public final class LayoutPayTypeCashierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById casts its result to this field's type. A view of another class under the
   * same id therefore throws ClassCastException in bind rather than producing the missing-view
   * error.
   */
  @NonNull
  public final GridViewForScrollView payTypeGridView;

  private LayoutPayTypeCashierBinding(@NonNull LinearLayout rootView,
      @NonNull GridViewForScrollView payTypeGridView) {
    this.rootView = rootView;
    this.payTypeGridView = payTypeGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayTypeCashierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayTypeCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay_type_cashier, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayTypeCashierBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.payTypeGridView;
      GridViewForScrollView payTypeGridView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeGridView == null) {
        break missingId;
      }

      return new LayoutPayTypeCashierBinding((LinearLayout) rootView, payTypeGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
