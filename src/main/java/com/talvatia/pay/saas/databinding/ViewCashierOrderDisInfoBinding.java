/*
 * Gives typed access to the thirty views of the view_cashier_order_dis_info layout, a merge layout
 * that mixes framework widgets with project views such as TitleValueView, OrderDiscountItemLayout,
 * VipSimpleView, GridViewForScrollView and MaskView. Because the layout's root is a merge tag,
 * inflate adds its children straight into a caller-supplied parent and then binds that parent.
 * bind searches the given root for each id in alphabetical order and returns the binding only when
 * all thirty are found. On the first missing id it throws, naming that id. The binding's root is
 * therefore the parent container, not a view created from this layout.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.GridViewForScrollView;
import com.talvatia.pay.saas.views.TitleValueView;
import com.talvatia.pay.saas.views.cashier.OrderDiscountItemLayout;
import com.talvatia.pay.saas.views.vip.VipSimpleView;
import com.talvatia.pay.ui.views.MaskView;

/**
 * View binding for R.layout.view_cashier_order_dis_info: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewCashierOrderDisInfoBinding implements ViewBinding {
  /**
   * Declared as plain View because it is whatever container bind was given; unlike the non-merge
   * bindings, no cast to a layout class is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TitleValueView befourPayAmtTv;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TitleValueView cashierDiscountTv;

  @NonNull
  public final TitleValueView dgyTv;

  @NonNull
  public final Button discountBtn;

  @NonNull
  public final OrderDiscountItemLayout discountItemLayout;

  @NonNull
  public final Button doneOrderBtn;

  @NonNull
  public final TextView fapiaoHint1Tv;

  @NonNull
  public final TextView fapiaoHintTv;

  @NonNull
  public final TitleValueView fixAmtTv;

  @NonNull
  public final ListView groupPayListView;

  @NonNull
  public final MaskView maskView;

  @NonNull
  public final TitleValueView memberDisAmtInfo1Tv;

  @NonNull
  public final TitleValueView memberDisAmtInfo2Tv;

  @NonNull
  public final LinearLayout memberDisAmtInfoLl;

  @NonNull
  public final TitleValueView memberDisAmtTv;

  /**
   * Typed as plain View, so any view class carrying the moreOperateView id satisfies the lookup.
   */
  @NonNull
  public final View moreOperateView;

  @NonNull
  public final TitleValueView orderAmtTv;

  @NonNull
  public final TitleValueView orderDisAmtTv;

  @NonNull
  public final TitleValueView payAmtTv;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final CheckBox payExtCb;

  @NonNull
  public final ListView payRecordListView;

  @NonNull
  public final GridViewForScrollView payTypeGridView;

  @NonNull
  public final CheckBox printInvoiceCb;

  @NonNull
  public final TitleValueView productCountTv;

  @NonNull
  public final Button selectDgyBtn;

  @NonNull
  public final RecyclerView taxFeeRecycler;

  @NonNull
  public final VipSimpleView vipInfoView;

  @NonNull
  public final TitleValueView zeroPointTv;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no field can be
   * null.
   */
  private ViewCashierOrderDisInfoBinding(@NonNull View rootView,
      @NonNull TitleValueView befourPayAmtTv, @NonNull Button cancelBtn,
      @NonNull TitleValueView cashierDiscountTv, @NonNull TitleValueView dgyTv,
      @NonNull Button discountBtn, @NonNull OrderDiscountItemLayout discountItemLayout,
      @NonNull Button doneOrderBtn, @NonNull TextView fapiaoHint1Tv, @NonNull TextView fapiaoHintTv,
      @NonNull TitleValueView fixAmtTv, @NonNull ListView groupPayListView,
      @NonNull MaskView maskView, @NonNull TitleValueView memberDisAmtInfo1Tv,
      @NonNull TitleValueView memberDisAmtInfo2Tv, @NonNull LinearLayout memberDisAmtInfoLl,
      @NonNull TitleValueView memberDisAmtTv, @NonNull View moreOperateView,
      @NonNull TitleValueView orderAmtTv, @NonNull TitleValueView orderDisAmtTv,
      @NonNull TitleValueView payAmtTv, @NonNull Button payBtn, @NonNull CheckBox payExtCb,
      @NonNull ListView payRecordListView, @NonNull GridViewForScrollView payTypeGridView,
      @NonNull CheckBox printInvoiceCb, @NonNull TitleValueView productCountTv,
      @NonNull Button selectDgyBtn, @NonNull RecyclerView taxFeeRecycler,
      @NonNull VipSimpleView vipInfoView, @NonNull TitleValueView zeroPointTv) {
    this.rootView = rootView;
    this.befourPayAmtTv = befourPayAmtTv;
    this.cancelBtn = cancelBtn;
    this.cashierDiscountTv = cashierDiscountTv;
    this.dgyTv = dgyTv;
    this.discountBtn = discountBtn;
    this.discountItemLayout = discountItemLayout;
    this.doneOrderBtn = doneOrderBtn;
    this.fapiaoHint1Tv = fapiaoHint1Tv;
    this.fapiaoHintTv = fapiaoHintTv;
    this.fixAmtTv = fixAmtTv;
    this.groupPayListView = groupPayListView;
    this.maskView = maskView;
    this.memberDisAmtInfo1Tv = memberDisAmtInfo1Tv;
    this.memberDisAmtInfo2Tv = memberDisAmtInfo2Tv;
    this.memberDisAmtInfoLl = memberDisAmtInfoLl;
    this.memberDisAmtTv = memberDisAmtTv;
    this.moreOperateView = moreOperateView;
    this.orderAmtTv = orderAmtTv;
    this.orderDisAmtTv = orderDisAmtTv;
    this.payAmtTv = payAmtTv;
    this.payBtn = payBtn;
    this.payExtCb = payExtCb;
    this.payRecordListView = payRecordListView;
    this.payTypeGridView = payTypeGridView;
    this.printInvoiceCb = printInvoiceCb;
    this.productCountTv = productCountTv;
    this.selectDgyBtn = selectDgyBtn;
    this.taxFeeRecycler = taxFeeRecycler;
    this.vipInfoView = vipInfoView;
    this.zeroPointTv = zeroPointTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag, so its views are added straight to the parent.
   */
  @NonNull
  public static ViewCashierOrderDisInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check fails with a
    // NullPointerException whose message names "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the merged children to parent. A
    // merge layout cannot be inflated without one.
    inflater.inflate(R.layout.view_cashier_order_dis_info, parent);
    // The parent is bound because it now holds the merged views. The search covers the whole
    // parent, so ids must be unique in it for each field to point at a view from this layout.
    return bind(parent);
  }

  @NonNull
  public static ViewCashierOrderDisInfoBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The thirty lookups run in the same order as the constructor arguments. A failure breaks out
    // with id holding the id that was tried. If both dgyTv and zeroPointTv are missing, only dgyTv
    // is reported.
    missingId: {
      id = R.id.befourPayAmtTv;
      // findChildViewById returns a generic type, so assigning to TitleValueView casts the result.
      // A view with this id of an unrelated class throws ClassCastException here rather than the
      // missing-view message.
      TitleValueView befourPayAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (befourPayAmtTv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cashierDiscountTv;
      TitleValueView cashierDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (cashierDiscountTv == null) {
        break missingId;
      }

      id = R.id.dgyTv;
      TitleValueView dgyTv = ViewBindings.findChildViewById(rootView, id);
      if (dgyTv == null) {
        break missingId;
      }

      id = R.id.discountBtn;
      Button discountBtn = ViewBindings.findChildViewById(rootView, id);
      if (discountBtn == null) {
        break missingId;
      }

      id = R.id.discountItemLayout;
      // OrderDiscountItemLayout is a project view class. The layout must declare this id on that
      // class, or the cast in this assignment fails.
      OrderDiscountItemLayout discountItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountItemLayout == null) {
        break missingId;
      }

      id = R.id.doneOrderBtn;
      Button doneOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneOrderBtn == null) {
        break missingId;
      }

      id = R.id.fapiaoHint1Tv;
      TextView fapiaoHint1Tv = ViewBindings.findChildViewById(rootView, id);
      if (fapiaoHint1Tv == null) {
        break missingId;
      }

      id = R.id.fapiaoHintTv;
      TextView fapiaoHintTv = ViewBindings.findChildViewById(rootView, id);
      if (fapiaoHintTv == null) {
        break missingId;
      }

      id = R.id.fixAmtTv;
      TitleValueView fixAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (fixAmtTv == null) {
        break missingId;
      }

      id = R.id.groupPayListView;
      ListView groupPayListView = ViewBindings.findChildViewById(rootView, id);
      if (groupPayListView == null) {
        break missingId;
      }

      id = R.id.maskView;
      // MaskView comes from a separate package, com.talvatia.pay.ui.views, but it is found and
      // cast the same way as the other views.
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.memberDisAmtInfo1Tv;
      TitleValueView memberDisAmtInfo1Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberDisAmtInfo1Tv == null) {
        break missingId;
      }

      id = R.id.memberDisAmtInfo2Tv;
      TitleValueView memberDisAmtInfo2Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberDisAmtInfo2Tv == null) {
        break missingId;
      }

      id = R.id.memberDisAmtInfoLl;
      LinearLayout memberDisAmtInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (memberDisAmtInfoLl == null) {
        break missingId;
      }

      id = R.id.memberDisAmtTv;
      TitleValueView memberDisAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDisAmtTv == null) {
        break missingId;
      }

      id = R.id.moreOperateView;
      // Any class passes here because the target type is View, so only a missing id can fail this
      // step.
      View moreOperateView = ViewBindings.findChildViewById(rootView, id);
      if (moreOperateView == null) {
        break missingId;
      }

      id = R.id.orderAmtTv;
      TitleValueView orderAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (orderAmtTv == null) {
        break missingId;
      }

      id = R.id.orderDisAmtTv;
      TitleValueView orderDisAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDisAmtTv == null) {
        break missingId;
      }

      id = R.id.payAmtTv;
      TitleValueView payAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (payAmtTv == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.payExtCb;
      CheckBox payExtCb = ViewBindings.findChildViewById(rootView, id);
      if (payExtCb == null) {
        break missingId;
      }

      id = R.id.payRecordListView;
      ListView payRecordListView = ViewBindings.findChildViewById(rootView, id);
      if (payRecordListView == null) {
        break missingId;
      }

      id = R.id.payTypeGridView;
      // GridViewForScrollView is a project class. The cast needs the view carrying this id to be
      // an instance of it.
      GridViewForScrollView payTypeGridView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeGridView == null) {
        break missingId;
      }

      id = R.id.printInvoiceCb;
      CheckBox printInvoiceCb = ViewBindings.findChildViewById(rootView, id);
      if (printInvoiceCb == null) {
        break missingId;
      }

      id = R.id.productCountTv;
      TitleValueView productCountTv = ViewBindings.findChildViewById(rootView, id);
      if (productCountTv == null) {
        break missingId;
      }

      id = R.id.selectDgyBtn;
      Button selectDgyBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectDgyBtn == null) {
        break missingId;
      }

      id = R.id.taxFeeRecycler;
      // taxFeeRecycler is the only RecyclerView in this binding; the other lists, groupPayListView
      // and payRecordListView, are ListView.
      RecyclerView taxFeeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taxFeeRecycler == null) {
        break missingId;
      }

      id = R.id.vipInfoView;
      VipSimpleView vipInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoView == null) {
        break missingId;
      }

      id = R.id.zeroPointTv;
      TitleValueView zeroPointTv = ViewBindings.findChildViewById(rootView, id);
      if (zeroPointTv == null) {
        break missingId;
      }

      // rootView is passed without a cast, since the root of a merge binding can be any container.
      return new ViewCashierOrderDisInfoBinding(rootView, befourPayAmtTv, cancelBtn,
          cashierDiscountTv, dgyTv, discountBtn, discountItemLayout, doneOrderBtn, fapiaoHint1Tv,
          fapiaoHintTv, fixAmtTv, groupPayListView, maskView, memberDisAmtInfo1Tv,
          memberDisAmtInfo2Tv, memberDisAmtInfoLl, memberDisAmtTv, moreOperateView, orderAmtTv,
          orderDisAmtTv, payAmtTv, payBtn, payExtCb, payRecordListView, payTypeGridView,
          printInvoiceCb, productCountTv, selectDgyBtn, taxFeeRecycler, vipInfoView, zeroPointTv);
    }
    // getResourceName maps the held id to text like "com.talvatia.pay.saas:id/vipInfoView".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a binding with a null field, so callers never
    // see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
