/*
 * Gives typed access to the views of R.layout.activity_area_manage: two RecyclerViews, three
 * TextViews, a NoDataView and a SmartRefreshLayout. Both inflate methods end in bind. bind is also
 * the entry point when the layout is already inflated. It searches the root for each id in turn
 * and builds the binding only after all seven are found. Because bind casts the root, the layout's
 * top view must be a LinearLayout.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;

/**
 * View binding for R.layout.activity_area_manage: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityAreaManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView areaRw;

  @NonNull
  public final TextView areaSetTv;

  @NonNull
  public final TextView createAreaTv;

  @NonNull
  public final NoDataView noAreaDataView;

  @NonNull
  public final RecyclerView shopRw;

  @NonNull
  public final TextView shopTitleName;

  /**
   * Typed as SmartRefreshLayout, so if the view with id srf is some other class, the assignment in
   * bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final SmartRefreshLayout srf;

  private ActivityAreaManageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView areaRw,
      @NonNull TextView areaSetTv, @NonNull TextView createAreaTv,
      @NonNull NoDataView noAreaDataView, @NonNull RecyclerView shopRw,
      @NonNull TextView shopTitleName, @NonNull SmartRefreshLayout srf) {
    this.rootView = rootView;
    this.areaRw = areaRw;
    this.areaSetTv = areaSetTv;
    this.createAreaTv = createAreaTv;
    this.noAreaDataView = noAreaDataView;
    this.shopRw = shopRw;
    this.shopTitleName = shopTitleName;
    this.srf = srf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not parent, while parent still
    // supplies layout params; the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_area_manage, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaManageBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it holding the first id not found in this
    // order; if areaRw and areaSetTv are found but createAreaTv is not, the error names
    // createAreaTv and the last four lookups never run.
    missingId: {
      id = R.id.areaRw;
      RecyclerView areaRw = ViewBindings.findChildViewById(rootView, id);
      if (areaRw == null) {
        break missingId;
      }

      id = R.id.areaSetTv;
      TextView areaSetTv = ViewBindings.findChildViewById(rootView, id);
      if (areaSetTv == null) {
        break missingId;
      }

      id = R.id.createAreaTv;
      TextView createAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (createAreaTv == null) {
        break missingId;
      }

      id = R.id.noAreaDataView;
      NoDataView noAreaDataView = ViewBindings.findChildViewById(rootView, id);
      if (noAreaDataView == null) {
        break missingId;
      }

      id = R.id.shopRw;
      RecyclerView shopRw = ViewBindings.findChildViewById(rootView, id);
      if (shopRw == null) {
        break missingId;
      }

      id = R.id.shopTitleName;
      TextView shopTitleName = ViewBindings.findChildViewById(rootView, id);
      if (shopTitleName == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a LinearLayout.
      return new ActivityAreaManageBinding((LinearLayout) rootView, areaRw, areaSetTv, createAreaTv,
          noAreaDataView, shopRw, shopTitleName, srf);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // identifies the view by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
