/*
 * Binds the 25 id'd children of dialog_order_credit_pay_layout to final fields. Among them are
 * order and customer text, amount inputs, a pay-type list, a QR image, a checkbox and a
 * TitleBarView. inflate produces the tree, and bind runs 25 lookups in the fields' alphabetical
 * order, stopping at the first id it cannot find. Only when every lookup succeeds is the private
 * constructor called with the root and all children in that same order.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.dialog_order_credit_pay_layout: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class DialogOrderCreditPayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText; accountAmtTv below is a separate TextView with its own id.
   */
  @NonNull
  public final EditText accountAmtEt;

  @NonNull
  public final TextView accountAmtTv;

  @NonNull
  public final EditText accountDisAmtEt;

  @NonNull
  public final TextView accountInfoTv;

  @NonNull
  public final Button cancelScanPayBtn;

  @NonNull
  public final TextView cashierTv;

  /**
   * Held as a LinearLayout container, one of five in this binding besides the root.
   */
  @NonNull
  public final LinearLayout creditDiscountLayout;

  @NonNull
  public final TextView customerBalanceTv;

  @NonNull
  public final TextView customerDisAmtTv;

  @NonNull
  public final LinearLayout customerDiscountLayout;

  @NonNull
  public final TextView customerLevelTv;

  @NonNull
  public final TextView customerNameTv;

  /**
   * Typed as the project's TitleBarView and found under the id include_title_bar_layout, the one
   * snake_case id here; the field name is its camel-case form.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final TextView orderAmtTv;

  @NonNull
  public final TextView orderDisAmtTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final LinearLayout payBtnLayout;

  @NonNull
  public final LinearLayout payLayout;

  /**
   * Typed ListView, so an adapter can be attached through this field without a cast.
   */
  @NonNull
  public final ListView payTypeListView;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final EditText queryCustomerEt;

  @NonNull
  public final LinearLayout queryLayout;

  /**
   * Declared a CheckBox, so it carries a checked state and button behaviour as well as text.
   */
  @NonNull
  public final CheckBox timeCardAmtTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView waitAccountAmtTv;

  /**
   * Parameter order matches both the lookups in bind and the assignments below; adding or removing
   * a view means changing all three in step.
   */
  private DialogOrderCreditPayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountAmtEt, @NonNull TextView accountAmtTv,
      @NonNull EditText accountDisAmtEt, @NonNull TextView accountInfoTv,
      @NonNull Button cancelScanPayBtn, @NonNull TextView cashierTv,
      @NonNull LinearLayout creditDiscountLayout, @NonNull TextView customerBalanceTv,
      @NonNull TextView customerDisAmtTv, @NonNull LinearLayout customerDiscountLayout,
      @NonNull TextView customerLevelTv, @NonNull TextView customerNameTv,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull TextView orderAmtTv,
      @NonNull TextView orderDisAmtTv, @NonNull TextView orderNoTv,
      @NonNull LinearLayout payBtnLayout, @NonNull LinearLayout payLayout,
      @NonNull ListView payTypeListView, @NonNull ImageView qrCodeIv,
      @NonNull EditText queryCustomerEt, @NonNull LinearLayout queryLayout,
      @NonNull CheckBox timeCardAmtTv, @NonNull TextView timeTv,
      @NonNull TextView waitAccountAmtTv) {
    this.rootView = rootView;
    this.accountAmtEt = accountAmtEt;
    this.accountAmtTv = accountAmtTv;
    this.accountDisAmtEt = accountDisAmtEt;
    this.accountInfoTv = accountInfoTv;
    this.cancelScanPayBtn = cancelScanPayBtn;
    this.cashierTv = cashierTv;
    this.creditDiscountLayout = creditDiscountLayout;
    this.customerBalanceTv = customerBalanceTv;
    this.customerDisAmtTv = customerDisAmtTv;
    this.customerDiscountLayout = customerDiscountLayout;
    this.customerLevelTv = customerLevelTv;
    this.customerNameTv = customerNameTv;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.orderAmtTv = orderAmtTv;
    this.orderDisAmtTv = orderDisAmtTv;
    this.orderNoTv = orderNoTv;
    this.payBtnLayout = payBtnLayout;
    this.payLayout = payLayout;
    this.payTypeListView = payTypeListView;
    this.qrCodeIv = qrCodeIv;
    this.queryCustomerEt = queryCustomerEt;
    this.queryLayout = queryLayout;
    this.timeCardAmtTv = timeCardAmtTv;
    this.timeTv = timeTv;
    this.waitAccountAmtTv = waitAccountAmtTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast, so callers get the concrete root type without
    // casting.
    return rootView;
  }

  @NonNull
  public static DialogOrderCreditPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes get no container to produce
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderCreditPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Attaching through the inflater
    // would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_order_credit_pay_layout, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderCreditPayLayoutBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id is overwritten before every search, so after any break it holds the id that was just
    // tried and failed.
    missingId: {
      id = R.id.accountAmtEt;
      // When accountAmtEt is absent, id still holds R.id.accountAmtEt and none of the other 24 ids
      // are searched.
      EditText accountAmtEt = ViewBindings.findChildViewById(rootView, id);
      if (accountAmtEt == null) {
        break missingId;
      }

      id = R.id.accountAmtTv;
      TextView accountAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (accountAmtTv == null) {
        break missingId;
      }

      id = R.id.accountDisAmtEt;
      EditText accountDisAmtEt = ViewBindings.findChildViewById(rootView, id);
      if (accountDisAmtEt == null) {
        break missingId;
      }

      id = R.id.accountInfoTv;
      TextView accountInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoTv == null) {
        break missingId;
      }

      id = R.id.cancelScanPayBtn;
      Button cancelScanPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelScanPayBtn == null) {
        break missingId;
      }

      id = R.id.cashierTv;
      TextView cashierTv = ViewBindings.findChildViewById(rootView, id);
      if (cashierTv == null) {
        break missingId;
      }

      id = R.id.creditDiscountLayout;
      LinearLayout creditDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditDiscountLayout == null) {
        break missingId;
      }

      id = R.id.customerBalanceTv;
      TextView customerBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (customerBalanceTv == null) {
        break missingId;
      }

      id = R.id.customerDisAmtTv;
      TextView customerDisAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (customerDisAmtTv == null) {
        break missingId;
      }

      id = R.id.customerDiscountLayout;
      LinearLayout customerDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerDiscountLayout == null) {
        break missingId;
      }

      id = R.id.customerLevelTv;
      TextView customerLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (customerLevelTv == null) {
        break missingId;
      }

      id = R.id.customerNameTv;
      TextView customerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (customerNameTv == null) {
        break missingId;
      }

      id = R.id.include_title_bar_layout;
      // If the view under include_title_bar_layout is not a TitleBarView, the cast on this
      // assignment throws ClassCastException instead of reaching the missing-view message.
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.orderAmtTv;
      TextView orderAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (orderAmtTv == null) {
        break missingId;
      }

      id = R.id.orderDisAmtTv;
      TextView orderDisAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDisAmtTv == null) {
        break missingId;
      }

      id = R.id.orderNoTv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.payBtnLayout;
      LinearLayout payBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (payBtnLayout == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.payTypeListView;
      ListView payTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeListView == null) {
        break missingId;
      }

      id = R.id.qrCodeIv;
      // qrCodeIv is only found here; the binding does not load any image into it.
      ImageView qrCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.queryCustomerEt;
      EditText queryCustomerEt = ViewBindings.findChildViewById(rootView, id);
      if (queryCustomerEt == null) {
        break missingId;
      }

      id = R.id.queryLayout;
      LinearLayout queryLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryLayout == null) {
        break missingId;
      }

      id = R.id.timeCardAmtTv;
      // Same type rule: a plain TextView under timeCardAmtTv would fail this CheckBox cast rather
      // than be reported as absent.
      CheckBox timeCardAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (timeCardAmtTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.waitAccountAmtTv;
      TextView waitAccountAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (waitAccountAmtTv == null) {
        break missingId;
      }

      // Arguments go in lookup order, matching the constructor's 26 parameters: the root followed
      // by the 25 children.
      return new DialogOrderCreditPayLayoutBinding((LinearLayout) rootView, accountAmtEt,
          accountAmtTv, accountDisAmtEt, accountInfoTv, cancelScanPayBtn, cashierTv,
          creditDiscountLayout, customerBalanceTv, customerDisAmtTv, customerDiscountLayout,
          customerLevelTv, customerNameTv, includeTitleBarLayout, orderAmtTv, orderDisAmtTv,
          orderNoTv, payBtnLayout, payLayout, payTypeListView, qrCodeIv, queryCustomerEt,
          queryLayout, timeCardAmtTv, timeTv, waitAccountAmtTv);
    }
    // Example: with queryLayout absent but every earlier id present, 21 lookups succeed and the
    // 22nd breaks out. The last three ids are never searched, and the message ends in
    // id/queryLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
