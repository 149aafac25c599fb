/*
 * Holds the three TextViews of the od_item_cell_status_layout resource so callers use fields
 * instead of repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind, and a caller with an existing root calls bind directly. bind checks each required child in
 * turn. It either returns a binding over all three or throws for the first one missing.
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

public final class OdItemCellStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView premptTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  private OdItemCellStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView premptTv, @NonNull TextView statusTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.premptTv = premptTv;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdItemCellStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdItemCellStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Inflating with attach set to true would return
    // the parent instead of the layout's root, and bind must receive that root.
    View root = inflater.inflate(R.layout.od_item_cell_status_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdItemCellStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.premptTv;
      TextView premptTv = ViewBindings.findChildViewById(rootView, id);
      if (premptTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new OdItemCellStatusLayoutBinding((LinearLayout) rootView, premptTv, statusTv,
          timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
