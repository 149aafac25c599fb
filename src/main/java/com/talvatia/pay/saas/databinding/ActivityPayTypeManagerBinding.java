/*
 * Turns R.layout.activity_pay_type_manager into a holder with typed references to
 * createPayTypeBtn, noDataView, payTypeRw and smartRefreshLayout. Either inflate overload produces
 * the root view and passes it to bind. bind checks the four ids one by one in alphabetical order
 * and calls the private constructor only after the last is found, so a holder never carries a null
 * field. The root is cast to LinearLayout without a check, so bind accepts only roots of that
 * class.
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
 * View binding for R.layout.activity_pay_type_manager: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityPayTypeManagerBinding implements ViewBinding {
  /**
   * Returned by getRoot; since this field is private, callers that want the layout root go through
   * that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createPayTypeBtn;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView payTypeRw;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityPayTypeManagerBinding(@NonNull LinearLayout rootView,
      @NonNull Button createPayTypeBtn, @NonNull NoDataView noDataView,
      @NonNull RecyclerView payTypeRw, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.createPayTypeBtn = createPayTypeBtn;
    this.noDataView = noDataView;
    this.payTypeRw = payTypeRw;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayTypeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same attached result,
    // but bind still receives the layout root; inflate would return parent instead if it attached
    // the view itself.
    View root = inflater.inflate(R.layout.activity_pay_type_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayTypeManagerBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.createPayTypeBtn;
      Button createPayTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (createPayTypeBtn == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.payTypeRw;
      RecyclerView payTypeRw = ViewBindings.findChildViewById(rootView, id);
      if (payTypeRw == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ActivityPayTypeManagerBinding((LinearLayout) rootView, createPayTypeBtn,
          noDataView, payTypeRw, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
