/*
 * Turns R.layout.activity_pre_stock_list into a holder with typed references to addBtn,
 * noDataView, rw and srf, all resolved once when the holder is built. Inflating goes through bind,
 * which searches for the four ids in alphabetical order. It returns a new holder when all four are
 * present and otherwise throws with the resource name of the first missing id. Once a lookup
 * misses, the later ids are not searched.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;

/**
 * View binding for R.layout.activity_pre_stock_list: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityPreStockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView rw;

  @NonNull
  public final SmartRefreshLayout srf;

  /**
   * Private so that only bind, after checking every view, can create an instance.
   */
  private ActivityPreStockListBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBtn,
      @NonNull NoDataView noDataView, @NonNull RecyclerView rw, @NonNull SmartRefreshLayout srf) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.noDataView = noDataView;
    this.rw = rw;
    this.srf = srf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to compute layout params here; addView below does the attaching when
    // asked.
    View root = inflater.inflate(R.layout.activity_pre_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreStockListBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Lookup order decides the error: a layout lacking both addBtn and srf reports addBtn, since
    // the block breaks at the first null.
    missingId: {
      id = R.id.addBtn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rw;
      RecyclerView rw = ViewBindings.findChildViewById(rootView, id);
      if (rw == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root handed to bind is not a
      // LinearLayout.
      return new ActivityPreStockListBinding((LinearLayout) rootView, addBtn, noDataView, rw, srf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
