/*
 * Binds layout_abs_list_view, a LinearLayout holding an empty-state view, a RecyclerView, a
 * SmartRefreshLayout and an included loading layout. inflate builds the tree and calls bind, which
 * resolves the four ids in order. bind hands the loading part to LayoutLoadingBinding.bind, so one
 * call yields nested bindings for both layouts, and a missing view in either one throws.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for R.layout.layout_abs_list_view: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class LayoutAbsListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoDataView emptyDataView;

  @NonNull
  public final RecyclerView funcRw;

  /**
   * Holds a nested binding rather than a view, so the loading root and its progress bar are
   * reached through this object.
   */
  @NonNull
  public final LayoutLoadingBinding loaddingView;

  @NonNull
  public final SmartRefreshLayout srf;

  private LayoutAbsListViewBinding(@NonNull LinearLayout rootView,
      @NonNull NoDataView emptyDataView, @NonNull RecyclerView funcRw,
      @NonNull LayoutLoadingBinding loaddingView, @NonNull SmartRefreshLayout srf) {
    this.rootView = rootView;
    this.emptyDataView = emptyDataView;
    this.funcRw = funcRw;
    this.loaddingView = loaddingView;
    this.srf = srf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAbsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAbsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, so the returned tree is this layout's root;
    // attaching happens through addView, and attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_abs_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAbsListViewBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyDataView;
      NoDataView emptyDataView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataView == null) {
        break missingId;
      }

      id = R.id.funcRw;
      RecyclerView funcRw = ViewBindings.findChildViewById(rootView, id);
      if (funcRw == null) {
        break missingId;
      }

      id = R.id.loaddingView;
      // Looked up as a plain View because it is the root of the included loading layout; at this
      // step only its presence is checked.
      View loaddingView = ViewBindings.findChildViewById(rootView, id);
      if (loaddingView == null) {
        break missingId;
      }
      // Validates the included layout. If it lacks contentLoading, LayoutLoadingBinding.bind
      // throws from here, naming contentLoading, before srf is ever looked up.
      LayoutLoadingBinding binding_loaddingView = LayoutLoadingBinding.bind(loaddingView);

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      // The outer root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutAbsListViewBinding((LinearLayout) rootView, emptyDataView, funcRw,
          binding_loaddingView, srf);
    }
    // Only reached by a break, with id set to the first lookup in this method that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
