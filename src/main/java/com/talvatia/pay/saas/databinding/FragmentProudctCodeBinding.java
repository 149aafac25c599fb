/*
 * Exposes five typed children of an inflated tree, rooted at a LinearLayout. These are a
 * RecyclerView, two buttons, an app-defined NoDataView and a SmartRefreshLayout. Both inflate
 * overloads hand the root to bind, which checks every id in sequence and fails on the first one
 * missing. A successful bind calls the private constructor, which only stores the views.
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
 * View binding for R.layout.fragment_proudct_code: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentProudctCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView Rw;

  @NonNull
  public final Button generateTableQrCodeBtn;

  /**
   * NoDataView is an app view class; bind requires the view under R.id.noDataView to be that class
   * or a subclass.
   */
  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final Button scanBindBtn;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentProudctCodeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView Rw,
      @NonNull Button generateTableQrCodeBtn, @NonNull NoDataView noDataView,
      @NonNull Button scanBindBtn, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.Rw = Rw;
    this.generateTableQrCodeBtn = generateTableQrCodeBtn;
    this.noDataView = noDataView;
    this.scanBindBtn = scanBindBtn;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProudctCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProudctCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that a given parent only provides layout parameters; attaching
    // happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_proudct_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProudctCodeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Because id is assigned before each lookup, a break reports exactly the view that was not
    // found; for example, an absent scanBindBtn gives a message naming scanBindBtn.
    missingId: {
      // The lookup id is R.id.rw in lower case, while the field and local are named Rw; renaming
      // one does not rename the other.
      id = R.id.rw;
      RecyclerView Rw = ViewBindings.findChildViewById(rootView, id);
      if (Rw == null) {
        break missingId;
      }

      id = R.id.generateTableQrCodeBtn;
      Button generateTableQrCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateTableQrCodeBtn == null) {
        break missingId;
      }

      id = R.id.noDataView;
      // The implied cast throws ClassCastException if a view with this id exists but is not a
      // NoDataView.
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.scanBindBtn;
      Button scanBindBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBindBtn == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Runs only after all five lookups pass, and the root cast to LinearLayout fails if bind was
      // given another root type.
      return new FragmentProudctCodeBinding((LinearLayout) rootView, Rw, generateTableQrCodeBtn,
          noDataView, scanBindBtn, smartRefreshLayout);
    }
    // getResourceName yields the "package:id/name" form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
