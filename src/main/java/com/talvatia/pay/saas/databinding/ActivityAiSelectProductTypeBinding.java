/*
 * Gives typed access to the seven views of the activity_ai_select_product_type layout: two
 * TextViews, a CardView, a TitleBarView, a NoDataView, a SmartRefreshLayout and a RecyclerView,
 * under a RelativeLayout root. Instances come from inflate, which always ends in bind, or from
 * bind on a root inflated elsewhere. bind looks the views up in a fixed order and builds the
 * binding only when all are present; otherwise it throws naming the first id that is missing.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAiSelectProductTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView, so the layout may place any TextView subclass, such as a Button, under this id.
   */
  @NonNull
  public final TextView addDishType;

  @NonNull
  public final TextView aiTakeDishBtn;

  @NonNull
  public final CardView bottomLy;

  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final NoDataView noDataView;

  /**
   * From the com.scwang library; the id must belong to a SmartRefreshLayout or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final RecyclerView typeRw;

  private ActivityAiSelectProductTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addDishType, @NonNull TextView aiTakeDishBtn, @NonNull CardView bottomLy,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull NoDataView noDataView,
      @NonNull SmartRefreshLayout srf, @NonNull RecyclerView typeRw) {
    this.rootView = rootView;
    this.addDishType = addDishType;
    this.aiTakeDishBtn = aiTakeDishBtn;
    this.bottomLy = bottomLy;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.noDataView = noDataView;
    this.srf = srf;
    this.typeRw = typeRw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSelectProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view whose XML root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSelectProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that attaching, if requested, happens exactly once in the next
    // step.
    View root = inflater.inflate(R.layout.activity_ai_select_product_type, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSelectProductTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are resolved in declaration order; if both noDataView and typeRw are absent, the error
    // names noDataView, because the block exits there.
    missingId: {
      id = R.id.addDishType;
      TextView addDishType = ViewBindings.findChildViewById(rootView, id);
      if (addDishType == null) {
        break missingId;
      }

      id = R.id.aiTakeDishBtn;
      TextView aiTakeDishBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiTakeDishBtn == null) {
        break missingId;
      }

      id = R.id.bottomLy;
      CardView bottomLy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLy == null) {
        break missingId;
      }

      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      id = R.id.typeRw;
      RecyclerView typeRw = ViewBindings.findChildViewById(rootView, id);
      if (typeRw == null) {
        break missingId;
      }

      // Succeeds only if the root is a RelativeLayout; otherwise ClassCastException is thrown
      // after all lookups have passed.
      return new ActivityAiSelectProductTypeBinding((RelativeLayout) rootView, addDishType,
          aiTakeDishBtn, bottomLy, includeTitleBarLayout, noDataView, srf, typeRw);
    }
    // Maps the failing id to a full resource name, for example com.talvatia.pay.saas:id/typeRw,
    // for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
