/*
 * Gives typed access to the sixteen views of the activity_ai_get_dish layout, including a CheckBox
 * inside a FrameLayout, an EditText, several TextViews, a RecyclerView inside a
 * SmartRefreshLayout, a NoDataView, a SelectImageView and a TitleBarView. Callers get an instance
 * from inflate, which always finishes in bind, or from bind on a root they inflated themselves.
 * bind checks the views one at a time in declaration order and returns only when all sixteen
 * exist; otherwise it throws naming the first absent id. Nothing here changes after construction,
 * since every field is final.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.talvatia.pay.saas.views.SelectImageView;
import com.talvatia.pay.saas.views.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAiGetDishBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the layout, produced by the cast in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox allCheckCb;

  @NonNull
  public final FrameLayout allCheckFl;

  @NonNull
  public final TextView batchOperateTv;

  @NonNull
  public final CardView bottomLy;

  @NonNull
  public final SelectImageView deleteIv;

  @NonNull
  public final EditText editEt;

  @NonNull
  public final NoDataView emptyDataView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TitleBarView includeTitleBarLayout;

  /**
   * Declared as a TextView, so the layout may use any TextView subclass under this id, and callers
   * get only TextView methods without a cast.
   */
  @NonNull
  public final TextView memberPriceEt;

  @NonNull
  public final TextView priceEt;

  @NonNull
  public final RecyclerView productRw;

  @NonNull
  public final TextView save;

  /**
   * Also typed TextView, so a Button or plain TextView in the layout both bind successfully under
   * save_and_continue_btn.
   */
  @NonNull
  public final TextView saveAndContinueBtn;

  /**
   * SmartRefreshLayout comes from the com.scwang library, so that dependency must be on the
   * classpath for this binding to load.
   */
  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final LinearLayout topLy;

  private ActivityAiGetDishBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox allCheckCb,
      @NonNull FrameLayout allCheckFl, @NonNull TextView batchOperateTv,
      @NonNull CardView bottomLy, @NonNull SelectImageView deleteIv, @NonNull EditText editEt,
      @NonNull NoDataView emptyDataView, @NonNull TextView hintTv,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull TextView memberPriceEt,
      @NonNull TextView priceEt, @NonNull RecyclerView productRw, @NonNull TextView save,
      @NonNull TextView saveAndContinueBtn, @NonNull SmartRefreshLayout srf,
      @NonNull LinearLayout topLy) {
    this.rootView = rootView;
    this.allCheckCb = allCheckCb;
    this.allCheckFl = allCheckFl;
    this.batchOperateTv = batchOperateTv;
    this.bottomLy = bottomLy;
    this.deleteIv = deleteIv;
    this.editEt = editEt;
    this.emptyDataView = emptyDataView;
    this.hintTv = hintTv;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.memberPriceEt = memberPriceEt;
    this.priceEt = priceEt;
    this.productRw = productRw;
    this.save = save;
    this.saveAndContinueBtn = saveAndContinueBtn;
    this.srf = srf;
    this.topLy = topLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiGetDishBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the view is returned detached and without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiGetDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater never adds the view itself; attachToParent
    // is honoured once in the next step.
    View root = inflater.inflate(R.layout.activity_ai_get_dish, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiGetDishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so with both hintTv and priceEt absent the exception names
    // hintTv, which is checked first.
    missingId: {
      id = R.id.allCheckCb;
      CheckBox allCheckCb = ViewBindings.findChildViewById(rootView, id);
      if (allCheckCb == null) {
        break missingId;
      }

      id = R.id.allCheckFl;
      FrameLayout allCheckFl = ViewBindings.findChildViewById(rootView, id);
      if (allCheckFl == null) {
        break missingId;
      }

      id = R.id.batchOperateTv;
      TextView batchOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (batchOperateTv == null) {
        break missingId;
      }

      id = R.id.bottomLy;
      CardView bottomLy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLy == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      SelectImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.editEt;
      EditText editEt = ViewBindings.findChildViewById(rootView, id);
      if (editEt == null) {
        break missingId;
      }

      id = R.id.emptyDataView;
      NoDataView emptyDataView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataView == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.include_title_bar_layout;
      // The title bar is found by the include's id, so the included layout's root must be a
      // TitleBarView for the assignment to succeed.
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.memberPriceEt;
      TextView memberPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceEt == null) {
        break missingId;
      }

      id = R.id.priceEt;
      TextView priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.productRw;
      RecyclerView productRw = ViewBindings.findChildViewById(rootView, id);
      if (productRw == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_and_continue_btn;
      TextView saveAndContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAndContinueBtn == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      id = R.id.topLy;
      LinearLayout topLy = ViewBindings.findChildViewById(rootView, id);
      if (topLy == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens only after all sixteen lookups pass, so a wrong
      // root type surfaces as ClassCastException, not as a missing-view error.
      return new ActivityAiGetDishBinding((RelativeLayout) rootView, allCheckCb, allCheckFl,
          batchOperateTv, bottomLy, deleteIv, editEt, emptyDataView, hintTv, includeTitleBarLayout,
          memberPriceEt, priceEt, productRw, save, saveAndContinueBtn, srf, topLy);
    }
    // Converts the remembered id to its full resource name, such as com.talvatia.pay.saas:id/srf,
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
