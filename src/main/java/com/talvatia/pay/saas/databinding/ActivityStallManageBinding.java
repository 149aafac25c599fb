/*
 * Binds the activity_stall_manage layout: a ConstraintLayout root, eight required children,
 * including a SmartRefreshLayout, a RecyclerView and a title bar, plus an included search layout.
 * bind wraps the included search layout in its own IncludeSearchStallLayoutBinding. It finds each
 * child in turn, stops at the first missing id, and creates the instance only when all are
 * present. The inflate overloads only produce the tree and pass it to bind.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityStallManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bandProductTv;

  @NonNull
  public final TextView createStallTv;

  @NonNull
  public final NoDataView fgStallNoDataView;

  @NonNull
  public final RecyclerView rw;

  @NonNull
  public final FrameLayout searchFl;

  @NonNull
  public final IncludeSearchStallLayoutBinding searchLy;

  /**
   * Typed as SmartRefreshLayout from an external library, so the lookup returns that class
   * directly.
   */
  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TitleBarView stallTitlebar;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument.
   */
  private ActivityStallManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bandProductTv, @NonNull TextView createStallTv,
      @NonNull NoDataView fgStallNoDataView, @NonNull RecyclerView rw,
      @NonNull FrameLayout searchFl, @NonNull IncludeSearchStallLayoutBinding searchLy,
      @NonNull SmartRefreshLayout srf, @NonNull TitleBarView stallTitlebar) {
    this.rootView = rootView;
    this.bandProductTv = bandProductTv;
    this.createStallTv = createStallTv;
    this.fgStallNoDataView = fgStallNoDataView;
    this.rw = rw;
    this.searchFl = searchFl;
    this.searchLy = searchLy;
    this.srf = srf;
    this.stallTitlebar = stallTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStallManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStallManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout's own root. A given parent only provides
    // layout params here.
    View root = inflater.inflate(R.layout.activity_stall_manage, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStallManageBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A break jumps past the return, with id naming the first child that could not be found.
    missingId: {
      id = R.id.bandProductTv;
      TextView bandProductTv = ViewBindings.findChildViewById(rootView, id);
      if (bandProductTv == null) {
        break missingId;
      }

      id = R.id.createStallTv;
      TextView createStallTv = ViewBindings.findChildViewById(rootView, id);
      if (createStallTv == null) {
        break missingId;
      }

      id = R.id.fg_stall_noDataView;
      NoDataView fgStallNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (fgStallNoDataView == null) {
        break missingId;
      }

      id = R.id.rw;
      RecyclerView rw = ViewBindings.findChildViewById(rootView, id);
      if (rw == null) {
        break missingId;
      }

      id = R.id.searchFl;
      FrameLayout searchFl = ViewBindings.findChildViewById(rootView, id);
      if (searchFl == null) {
        break missingId;
      }

      id = R.id.searchLy;
      // The view is looked up as a plain View, because only the nested binding built from it is
      // kept.
      View searchLy = ViewBindings.findChildViewById(rootView, id);
      if (searchLy == null) {
        break missingId;
      }
      // Binds the children inside the included search layout before the remaining lookups here
      // run.
      IncludeSearchStallLayoutBinding binding_searchLy = IncludeSearchStallLayoutBinding.bind(searchLy);

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      // Filled from the view with id stall_titlebar, stored as stallTitlebar.
      id = R.id.stall_titlebar;
      TitleBarView stallTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (stallTitlebar == null) {
        break missingId;
      }

      return new ActivityStallManageBinding((ConstraintLayout) rootView, bandProductTv,
          createStallTv, fgStallNoDataView, rw, searchFl, binding_searchLy, srf, stallTitlebar);
    }
    // The resource name, in package:type/entry form, makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
