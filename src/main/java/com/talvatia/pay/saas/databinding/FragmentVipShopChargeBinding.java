/*
 * Binds the fragment_vip_shop_charge layout, rooted in a ConstraintLayout, to typed fields for a
 * SegmentTabLayout, a RecyclerView, a SmartRefreshLayout, a NoDataView, a Guideline and an
 * included layout. inflate builds the tree and passes the root to bind. bind looks up each
 * required child in order and throws on the first missing one. The included section is not kept as
 * a raw view: bind wraps it in IncludeSearchLayoutBinding, and callers reach it through vipSearch.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentVipShopChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SegmentTabLayout dateSelectSt;

  @NonNull
  public final TextView dateTv;

  /**
   * A Guideline is a layout helper with no drawn content, yet bind still requires it, so removing
   * it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView orderRw;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Holds the nested binding built from the include's root view, not the view itself.
   */
  @NonNull
  public final IncludeSearchLayoutBinding vipSearch;

  private FragmentVipShopChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentTabLayout dateSelectSt, @NonNull TextView dateTv,
      @NonNull Guideline guideline, @NonNull NoDataView noDataView,
      @NonNull RecyclerView orderRw, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull IncludeSearchLayoutBinding vipSearch) {
    this.rootView = rootView;
    this.dateSelectSt = dateSelectSt;
    this.dateTv = dateTv;
    this.guideline = guideline;
    this.noDataView = noDataView;
    this.orderRw = orderRw;
    this.smartRefreshLayout = smartRefreshLayout;
    this.vipSearch = vipSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipShopChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipShopChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout's ConstraintLayout
    // root. When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_vip_shop_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipShopChargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateSelectSt;
      SegmentTabLayout dateSelectSt = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectSt == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.orderRw;
      RecyclerView orderRw = ViewBindings.findChildViewById(rootView, id);
      if (orderRw == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vipSearch;
      // Found as a generic View rather than a concrete type, because only its nested binding is
      // stored.
      View vipSearch = ViewBindings.findChildViewById(rootView, id);
      if (vipSearch == null) {
        break missingId;
      }
      // Runs only once vipSearch is known to be non-null and every earlier lookup has succeeded.
      // Any exception IncludeSearchLayoutBinding.bind throws propagates from here rather than
      // through the missingId path below.
      IncludeSearchLayoutBinding binding_vipSearch = IncludeSearchLayoutBinding.bind(vipSearch);

      return new FragmentVipShopChargeBinding((ConstraintLayout) rootView, dateSelectSt, dateTv,
          guideline, noDataView, orderRw, smartRefreshLayout, binding_vipSearch);
    }
    // Reached only by a break, with id left at the first absent view. For example, id is
    // R.id.orderRw if the four views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
