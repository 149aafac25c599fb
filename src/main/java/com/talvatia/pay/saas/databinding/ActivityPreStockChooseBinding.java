/*
 * Turns R.layout.activity_pre_stock_choose into a holder with typed references to noDataView, rw,
 * srf and submitBtn. The inflate overloads create the root and defer to bind, which looks up each
 * id in alphabetical order inside the root. bind stops at the first null lookup and throws a
 * NullPointerException that names that id. A holder is built only if every lookup succeeds.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for R.layout.activity_pre_stock_choose: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityPreStockChooseBinding implements ViewBinding {
  /**
   * Held as LinearLayout, matching the unchecked cast in bind, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView rw;

  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final Button submitBtn;

  private ActivityPreStockChooseBinding(@NonNull LinearLayout rootView,
      @NonNull NoDataView noDataView, @NonNull RecyclerView rw, @NonNull SmartRefreshLayout srf,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.rw = rw;
    this.srf = srf;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreStockChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreStockChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pre_stock_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreStockChooseBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw after it, skipping the
    // constructor call; id still holds the failing id, e.g. R.id.srf when noDataView and rw were
    // found but srf was not.
    missingId: {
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

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new ActivityPreStockChooseBinding((LinearLayout) rootView, noDataView, rw, srf,
          submitBtn);
    }
    // getResourceName maps the numeric id back to a package:id/name string, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
