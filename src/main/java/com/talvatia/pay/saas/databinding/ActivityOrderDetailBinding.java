/*
 * Inflates the order detail layout and binds thirty-one of its views into final fields, one of
 * them a nested layout held as a LayoutOrderBottomBtnBinding. Both inflate overloads end in bind,
 * which resolves ids in a fixed order, binds the nested layout as soon as its root is found, and
 * calls the private constructor only after every lookup has returned a view. The first failing
 * lookup ends binding with a NullPointerException naming that id. The root view must be a
 * LinearLayout, which bind casts to when constructing.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.SmallOrderInfoView;

/**
 * View binding for R.layout.activity_order_detail: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addVipPointBtn;

  @NonNull
  public final TextView anticipatedRevenueAmtTv;

  @NonNull
  public final FrameLayout btnLl;

  /**
   * Holds the nested binding for the view under R.id.btnView, so the views inside that layout are
   * reached through this binding's own fields rather than by id lookups here.
   */
  @NonNull
  public final LayoutOrderBottomBtnBinding btnView;

  @NonNull
  public final TextView channelTv;

  @NonNull
  public final TextView completeTimeTitleTv;

  @NonNull
  public final TextView completeTimeTv;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView createrTitleTv;

  @NonNull
  public final TextView createrTv;

  @NonNull
  public final NoDataView emptyDataView;

  @NonNull
  public final TextView marketGroupStatusTv;

  @NonNull
  public final LinearLayout midBtnLy;

  @NonNull
  public final RelativeLayout orderDetailRl;

  @NonNull
  public final TextView orderErrorTv;

  @NonNull
  public final Button orderInvoiceBtn;

  @NonNull
  public final TextView orderMealCodeTv;

  @NonNull
  public final TextView orderMenoTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView orderStatues;

  @NonNull
  public final TextView printBackTv;

  @NonNull
  public final TextView printOrderTv;

  /**
   * A ListView, so its rows come from a ListAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ListView productListView;

  @NonNull
  public final TextView realAmtTitleTv;

  @NonNull
  public final TextView realAmtTv;

  @NonNull
  public final TextView refundTimeTitleTv;

  @NonNull
  public final TextView refundTimeTv;

  @NonNull
  public final TextView refundTitleTv;

  @NonNull
  public final TextView refunderTv;

  @NonNull
  public final SmallOrderInfoView simpleOrderInfoView;

  @NonNull
  public final TextView updateTimeTv;

  /**
   * Thirty-two parameters in field order; many share the TextView type, so two swapped arguments
   * in bind's call would still compile, and that call must keep exactly this order.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button addVipPointBtn,
      @NonNull TextView anticipatedRevenueAmtTv, @NonNull FrameLayout btnLl,
      @NonNull LayoutOrderBottomBtnBinding btnView, @NonNull TextView channelTv,
      @NonNull TextView completeTimeTitleTv, @NonNull TextView completeTimeTv,
      @NonNull TextView createTimeTv, @NonNull TextView createrTitleTv, @NonNull TextView createrTv,
      @NonNull NoDataView emptyDataView, @NonNull TextView marketGroupStatusTv,
      @NonNull LinearLayout midBtnLy, @NonNull RelativeLayout orderDetailRl,
      @NonNull TextView orderErrorTv, @NonNull Button orderInvoiceBtn,
      @NonNull TextView orderMealCodeTv, @NonNull TextView orderMenoTv, @NonNull TextView orderNoTv,
      @NonNull TextView orderStatues, @NonNull TextView printBackTv, @NonNull TextView printOrderTv,
      @NonNull ListView productListView, @NonNull TextView realAmtTitleTv,
      @NonNull TextView realAmtTv, @NonNull TextView refundTimeTitleTv,
      @NonNull TextView refundTimeTv, @NonNull TextView refundTitleTv, @NonNull TextView refunderTv,
      @NonNull SmallOrderInfoView simpleOrderInfoView, @NonNull TextView updateTimeTv) {
    this.rootView = rootView;
    this.addVipPointBtn = addVipPointBtn;
    this.anticipatedRevenueAmtTv = anticipatedRevenueAmtTv;
    this.btnLl = btnLl;
    this.btnView = btnView;
    this.channelTv = channelTv;
    this.completeTimeTitleTv = completeTimeTitleTv;
    this.completeTimeTv = completeTimeTv;
    this.createTimeTv = createTimeTv;
    this.createrTitleTv = createrTitleTv;
    this.createrTv = createrTv;
    this.emptyDataView = emptyDataView;
    this.marketGroupStatusTv = marketGroupStatusTv;
    this.midBtnLy = midBtnLy;
    this.orderDetailRl = orderDetailRl;
    this.orderErrorTv = orderErrorTv;
    this.orderInvoiceBtn = orderInvoiceBtn;
    this.orderMealCodeTv = orderMealCodeTv;
    this.orderMenoTv = orderMenoTv;
    this.orderNoTv = orderNoTv;
    this.orderStatues = orderStatues;
    this.printBackTv = printBackTv;
    this.printOrderTv = printOrderTv;
    this.productListView = productListView;
    this.realAmtTitleTv = realAmtTitleTv;
    this.realAmtTv = realAmtTv;
    this.refundTimeTitleTv = refundTimeTitleTv;
    this.refundTimeTv = refundTimeTv;
    this.refundTitleTv = refundTitleTv;
    this.refunderTv = refunderTv;
    this.simpleOrderInfoView = simpleOrderInfoView;
    this.updateTimeTv = updateTimeTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout_ attributes on the root element are not turned into layout params.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root that bind expects
   * rather than parent; attaching, when requested, is done afterwards with addView and requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so after a break it holds the id that failed; lookups follow
   * field order, so with both channelTv and updateTimeTv absent the message names channelTv.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addVipPointBtn;
      Button addVipPointBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVipPointBtn == null) {
        break missingId;
      }

      id = R.id.anticipatedRevenueAmtTv;
      TextView anticipatedRevenueAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (anticipatedRevenueAmtTv == null) {
        break missingId;
      }

      id = R.id.btnLl;
      FrameLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.btnView;
      // Found as a plain View; the concrete type of the nested root is left to the nested binding.
      View btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }
      // Bound at once, before the remaining lookups, so a view missing inside the nested layout
      // throws from LayoutOrderBottomBtnBinding.bind and names that layout's id even if later ids
      // here are also absent.
      LayoutOrderBottomBtnBinding binding_btnView = LayoutOrderBottomBtnBinding.bind(btnView);

      id = R.id.channelTv;
      TextView channelTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.completeTimeTitleTv;
      TextView completeTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.completeTimeTv;
      TextView completeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTimeTv == null) {
        break missingId;
      }

      id = R.id.createTimeTv;
      TextView createTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.createrTitleTv;
      TextView createrTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (createrTitleTv == null) {
        break missingId;
      }

      id = R.id.createrTv;
      TextView createrTv = ViewBindings.findChildViewById(rootView, id);
      if (createrTv == null) {
        break missingId;
      }

      id = R.id.emptyDataView;
      NoDataView emptyDataView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataView == null) {
        break missingId;
      }

      id = R.id.marketGroupStatusTv;
      TextView marketGroupStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (marketGroupStatusTv == null) {
        break missingId;
      }

      id = R.id.midBtnLy;
      LinearLayout midBtnLy = ViewBindings.findChildViewById(rootView, id);
      if (midBtnLy == null) {
        break missingId;
      }

      id = R.id.orderDetailRl;
      RelativeLayout orderDetailRl = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailRl == null) {
        break missingId;
      }

      id = R.id.orderErrorTv;
      TextView orderErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (orderErrorTv == null) {
        break missingId;
      }

      id = R.id.orderInvoiceBtn;
      Button orderInvoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderInvoiceBtn == null) {
        break missingId;
      }

      id = R.id.orderMealCodeTv;
      TextView orderMealCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderMealCodeTv == null) {
        break missingId;
      }

      id = R.id.orderMenoTv;
      TextView orderMenoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderMenoTv == null) {
        break missingId;
      }

      id = R.id.orderNoTv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.orderStatues;
      TextView orderStatues = ViewBindings.findChildViewById(rootView, id);
      if (orderStatues == null) {
        break missingId;
      }

      id = R.id.printBackTv;
      TextView printBackTv = ViewBindings.findChildViewById(rootView, id);
      if (printBackTv == null) {
        break missingId;
      }

      id = R.id.printOrderTv;
      TextView printOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (printOrderTv == null) {
        break missingId;
      }

      // The generic lookup is assigned to a ListView, so a view of another type under this id
      // throws ClassCastException here instead of yielding null.
      id = R.id.productListView;
      ListView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      id = R.id.realAmtTitleTv;
      TextView realAmtTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (realAmtTitleTv == null) {
        break missingId;
      }

      id = R.id.realAmtTv;
      TextView realAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (realAmtTv == null) {
        break missingId;
      }

      id = R.id.refundTimeTitleTv;
      TextView refundTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.refundTimeTv;
      TextView refundTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (refundTimeTv == null) {
        break missingId;
      }

      id = R.id.refundTitleTv;
      TextView refundTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundTitleTv == null) {
        break missingId;
      }

      id = R.id.refunderTv;
      TextView refunderTv = ViewBindings.findChildViewById(rootView, id);
      if (refunderTv == null) {
        break missingId;
      }

      id = R.id.simpleOrderInfoView;
      SmallOrderInfoView simpleOrderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (simpleOrderInfoView == null) {
        break missingId;
      }

      id = R.id.updateTimeTv;
      TextView updateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeTv == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded; the nested binding is passed in place
      // of the btnView view, and the cast throws if the root is not a LinearLayout.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, addVipPointBtn,
          anticipatedRevenueAmtTv, btnLl, binding_btnView, channelTv, completeTimeTitleTv,
          completeTimeTv, createTimeTv, createrTitleTv, createrTv, emptyDataView,
          marketGroupStatusTv, midBtnLy, orderDetailRl, orderErrorTv, orderInvoiceBtn,
          orderMealCodeTv, orderMenoTv, orderNoTv, orderStatues, printBackTv, printOrderTv,
          productListView, realAmtTitleTv, realAmtTv, refundTimeTitleTv, refundTimeTv,
          refundTitleTv, refunderTv, simpleOrderInfoView, updateTimeTv);
    }
    // getResourceName gives the package:type/name form of the missing id; an id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null ensures a caller never holds a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
