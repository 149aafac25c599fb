/*
 * Binds the stock-plan detail screen: a title bar, a refreshable list with an empty-state view,
 * audit and import buttons in a handling row, and text views for plan code, type, state, sort,
 * remark, shop, dates and users. inflate delegates to bind. bind checks eighteen ids in a fixed
 * order and keeps the current one in id. The first miss exits the labeled block and is reported,
 * so the constructor runs only with every view present.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.activity_stock_plan_detail: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityStockPlanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button auditBtn;

  @NonNull
  public final Button createOnlineBtn;

  @NonNull
  public final Button importPreBtn;

  /**
   * Must be the project TitleBarView class under id include_title_bar_layout.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  /**
   * LinearLayout row that holds the audit, online-creation and import buttons in the layout.
   */
  @NonNull
  public final LinearLayout llStockHandle;

  /**
   * Empty-state view of the project NoDataView class.
   */
  @NonNull
  public final NoDataView noDataView;

  /**
   * The list view; the binding only finds it and does not attach an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rw;

  /**
   * scwang SmartRefreshLayout; the view with id srf must be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TextView tvAuditTime;

  @NonNull
  public final TextView tvAuditUser;

  @NonNull
  public final TextView tvCreateUser;

  @NonNull
  public final TextView tvPlanCode;

  @NonNull
  public final TextView tvPlanRemark;

  @NonNull
  public final TextView tvPlanSort;

  @NonNull
  public final TextView tvPlanState;

  @NonNull
  public final TextView tvPlanType;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStockDate;

  /**
   * Thirteen parameters are TextViews, so the argument order in bind must match this list exactly
   * for each text to reach its field.
   */
  private ActivityStockPlanDetailBinding(@NonNull LinearLayout rootView, @NonNull Button auditBtn,
      @NonNull Button createOnlineBtn, @NonNull Button importPreBtn,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull LinearLayout llStockHandle,
      @NonNull NoDataView noDataView, @NonNull RecyclerView rw, @NonNull SmartRefreshLayout srf,
      @NonNull TextView tvAuditTime, @NonNull TextView tvAuditUser, @NonNull TextView tvCreateUser,
      @NonNull TextView tvPlanCode, @NonNull TextView tvPlanRemark, @NonNull TextView tvPlanSort,
      @NonNull TextView tvPlanState, @NonNull TextView tvPlanType, @NonNull TextView tvShopName,
      @NonNull TextView tvStockDate) {
    this.rootView = rootView;
    this.auditBtn = auditBtn;
    this.createOnlineBtn = createOnlineBtn;
    this.importPreBtn = importPreBtn;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.llStockHandle = llStockHandle;
    this.noDataView = noDataView;
    this.rw = rw;
    this.srf = srf;
    this.tvAuditTime = tvAuditTime;
    this.tvAuditUser = tvAuditUser;
    this.tvCreateUser = tvCreateUser;
    this.tvPlanCode = tvPlanCode;
    this.tvPlanRemark = tvPlanRemark;
    this.tvPlanSort = tvPlanSort;
    this.tvPlanState = tvPlanState;
    this.tvPlanType = tvPlanType;
    this.tvShopName = tvShopName;
    this.tvStockDate = tvStockDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; parent only supplies LayoutParams for the root here.
    View root = inflater.inflate(R.layout.activity_stock_plan_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockPlanDetailBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.auditBtn;
      // Each result is cast to its local's type, so a wrong view class under an id throws
      // ClassCastException rather than being reported as missing.
      Button auditBtn = ViewBindings.findChildViewById(rootView, id);
      if (auditBtn == null) {
        break missingId;
      }

      id = R.id.createOnlineBtn;
      Button createOnlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (createOnlineBtn == null) {
        break missingId;
      }

      id = R.id.importPreBtn;
      Button importPreBtn = ViewBindings.findChildViewById(rootView, id);
      if (importPreBtn == null) {
        break missingId;
      }

      // The layout id is include_title_bar_layout; the field name is its camel-case form.
      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.llStockHandle;
      LinearLayout llStockHandle = ViewBindings.findChildViewById(rootView, id);
      if (llStockHandle == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rw;
      RecyclerView rw = ViewBindings.findChildViewById(rootView, id);
      if (rw == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      // Several of these ids are snake-case (tv_audit_time, tv_audit_user, tv_create_user,
      // tv_plan_remark, tv_plan_type, tv_shop_name, tv_stock_date) while others are camel-case,
      // and each lookup must use the layout's exact spelling.
      id = R.id.tv_audit_time;
      TextView tvAuditTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditTime == null) {
        break missingId;
      }

      id = R.id.tv_audit_user;
      TextView tvAuditUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditUser == null) {
        break missingId;
      }

      id = R.id.tv_create_user;
      TextView tvCreateUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateUser == null) {
        break missingId;
      }

      id = R.id.tvPlanCode;
      TextView tvPlanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCode == null) {
        break missingId;
      }

      id = R.id.tv_plan_remark;
      TextView tvPlanRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanRemark == null) {
        break missingId;
      }

      id = R.id.tvPlanSort;
      TextView tvPlanSort = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSort == null) {
        break missingId;
      }

      id = R.id.tvPlanState;
      TextView tvPlanState = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanState == null) {
        break missingId;
      }

      id = R.id.tv_plan_type;
      TextView tvPlanType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanType == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_stock_date;
      TextView tvStockDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStockDate == null) {
        break missingId;
      }

      // All eighteen lookups succeeded; the root must be a LinearLayout for this cast.
      return new ActivityStockPlanDetailBinding((LinearLayout) rootView, auditBtn, createOnlineBtn,
          importPreBtn, includeTitleBarLayout, llStockHandle, noDataView, rw, srf, tvAuditTime,
          tvAuditUser, tvCreateUser, tvPlanCode, tvPlanRemark, tvPlanSort, tvPlanState, tvPlanType,
          tvShopName, tvStockDate);
    }
    // Example: if everything up to tvPlanCode exists but tv_plan_remark does not, id holds
    // R.id.tv_plan_remark and the name ends in id/tv_plan_remark.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the missing view's resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
