/*
 * Binds the desk selection layout for dish transfer: three RecyclerViews for the desk grid, desk
 * types and products, plus a sumbitTv TextView and a TitleBarView, on a LinearLayout root. inflate
 * creates the view tree and defers to bind, which resolves the five ids in order. It either
 * returns a populated binding or throws naming the first absent id. The three lists share a type,
 * so only their ids tell them apart in the lookups.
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

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.activity_transfer_dish_select_desk: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityTransferDishSelectDeskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three RecyclerView fields; each is bound by its own id, so swapping ids in the layout
   * swaps which list each field points to.
   */
  @NonNull
  public final RecyclerView deskGridView;

  @NonNull
  public final RecyclerView deskTypeListView;

  @NonNull
  public final RecyclerView productRw;

  @NonNull
  public final TextView sumbitTv;

  @NonNull
  public final TitleBarView titleBarView;

  private ActivityTransferDishSelectDeskBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deskGridView, @NonNull RecyclerView deskTypeListView,
      @NonNull RecyclerView productRw, @NonNull TextView sumbitTv,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.deskGridView = deskGridView;
    this.deskTypeListView = deskTypeListView;
    this.productRw = productRw;
    this.sumbitTv = sumbitTv;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferDishSelectDeskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container turns the root's layout attributes into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferDishSelectDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transfer_dish_select_desk, parent, false);
    if (attachToParent) {
      // parent must be non-null here; true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferDishSelectDeskBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // With deskGridView and deskTypeListView found but productRw absent, id is R.id.productRw at
    // the break and the last two ids are not checked.
    missingId: {
      id = R.id.deskGridView;
      RecyclerView deskGridView = ViewBindings.findChildViewById(rootView, id);
      if (deskGridView == null) {
        break missingId;
      }

      id = R.id.deskTypeListView;
      RecyclerView deskTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (deskTypeListView == null) {
        break missingId;
      }

      id = R.id.productRw;
      RecyclerView productRw = ViewBindings.findChildViewById(rootView, id);
      if (productRw == null) {
        break missingId;
      }

      id = R.id.sumbitTv;
      TextView sumbitTv = ViewBindings.findChildViewById(rootView, id);
      if (sumbitTv == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Only a complete set of five children reaches this constructor call.
      return new ActivityTransferDishSelectDeskBinding((LinearLayout) rootView, deskGridView,
          deskTypeListView, productRw, sumbitTv, titleBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
