package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;

/**
 * View binding for R.layout.view_pager_common_func: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewPagerCommonFuncBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NoDataView emptyDataView;

  @NonNull
  public final RecyclerView funcRw;

  @NonNull
  public final TextView titleTv;

  private ViewPagerCommonFuncBinding(@NonNull View rootView,
      @NonNull NoDataView emptyDataView, @NonNull RecyclerView funcRw, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.emptyDataView = emptyDataView;
    this.funcRw = funcRw;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag, so its views are added straight to the parent.
   */
  @NonNull
  public static ViewPagerCommonFuncBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_pager_common_func, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPagerCommonFuncBinding bind(@NonNull View rootView) {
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

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewPagerCommonFuncBinding(rootView, emptyDataView, funcRw,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
