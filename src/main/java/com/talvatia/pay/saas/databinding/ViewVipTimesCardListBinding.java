/*
 * Inflates or wraps a view_vip_times_card_list tree and keeps typed references to its title text,
 * a NoDataView and a RecyclerView. Both inflate overloads lead to bind, which checks the three ids
 * below the root in order and builds the binding only if all of them are found. The root must be a
 * LinearLayout for the cast in bind.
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
import com.talvatia.pay.saas.views.NoDataView;

/**
 * View binding for R.layout.view_vip_times_card_list: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewVipTimesCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyCardTitleTv;

  /**
   * This field is typed as the app's own NoDataView, and findChildViewById returns through an
   * unchecked generic cast, so a view of another class under this id makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final NoDataView emptyDataView;

  @NonNull
  public final RecyclerView tmCardRw;

  private ViewVipTimesCardListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyCardTitleTv, @NonNull NoDataView emptyDataView,
      @NonNull RecyclerView tmCardRw) {
    this.rootView = rootView;
    this.buyCardTitleTv = buyCardTitleTv;
    this.emptyDataView = emptyDataView;
    this.tmCardRw = tmCardRw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipTimesCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipTimesCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterward, so the binding wraps the layout's root
    // rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vip_times_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipTimesCardListBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buyCardTitleTv;
      TextView buyCardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (buyCardTitleTv == null) {
        break missingId;
      }

      id = R.id.emptyDataView;
      NoDataView emptyDataView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataView == null) {
        break missingId;
      }

      id = R.id.tmCardRw;
      RecyclerView tmCardRw = ViewBindings.findChildViewById(rootView, id);
      if (tmCardRw == null) {
        break missingId;
      }

      return new ViewVipTimesCardListBinding((LinearLayout) rootView, buyCardTitleTv, emptyDataView,
          tmCardRw);
    }
    // If only tmCardRw is missing, id holds R.id.tmCardRw here, because the two earlier lookups
    // passed, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
