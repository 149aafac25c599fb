/*
 * Wraps the view tree of the fragment_desk_order_product layout in one object whose final fields
 * point straight at its child views, so callers read views without their own id lookups. The
 * inflate methods build the tree from the layout and pass its root to bind. bind looks up each
 * required child by id in a fixed order and calls the private constructor only if every lookup
 * succeeds. The first missing id stops binding with a NullPointerException that names that
 * resource. Each field is set once in the constructor, and the object holds no other state.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.vip.VipSimpleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, directly or through inflate, so a caller never holds a
 * half-filled binding. Each public field is the view the layout declares under the id of the same
 * name, for example payBtn for R.id.payBtn.
 */
public final class FragmentDeskOrderProductBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot. It is typed LinearLayout because bind casts the view it
   * receives to that class before building the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this one is non-null once construction ends: bind returns
   * normally only after each lookup has found a view. Callers therefore need no null checks before
   * using the views.
   */
  @NonNull
  public final Button addProductBtn;

  @NonNull
  public final LinearLayout amtLayout;

  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final CardView butRl;

  @NonNull
  public final ListView cartListView;

  @NonNull
  public final ImageView cartShopIv;

  @NonNull
  public final Button clearDeskBtn;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView couponConsumeTv;

  @NonNull
  public final LinearLayout czrLl;

  @NonNull
  public final TextView czrTitleTv;

  @NonNull
  public final TextView czrTv;

  @NonNull
  public final TextView deskNameTv;

  @NonNull
  public final TextView disAmtTv;

  @NonNull
  public final TextView discountAmtTv;

  @NonNull
  public final TextView faxFeeAmtTv;

  @NonNull
  public final LinearLayout faxFeeLayout;

  @NonNull
  public final TextView faxStr;

  @NonNull
  public final ImageView handIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView ktIv;

  @NonNull
  public final TextView ktTv;

  @NonNull
  public final LinearLayout ktrLl;

  @NonNull
  public final TextView ktrTitleTv;

  @NonNull
  public final TextView ktrTv;

  @NonNull
  public final ImageView lockIv;

  /**
   * A custom view class from the app's own views package. Its lookup succeeds only if the layout
   * declares this class, or a subclass, under the memberInfoView id.
   */
  @NonNull
  public final VipSimpleView memberInfoView;

  @NonNull
  public final LinearLayout minPayAmtLayout;

  @NonNull
  public final TextView minPayAmtStr;

  @NonNull
  public final TextView minPayAmtTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView orderRemarkTv;

  @NonNull
  public final TextView payAmtTv;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final TextView payTotalAmtTv;

  @NonNull
  public final Button refreshOrderBtn;

  @NonNull
  public final LinearLayout serviceFeeLayout;

  @NonNull
  public final TextView serviceFeeStr;

  @NonNull
  public final TextView serviceNoticeTv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView totalAmtTv;

  @NonNull
  public final LinearLayout userCountLl;

  @NonNull
  public final TextView userCountTitleTv;

  @NonNull
  public final TextView userCountTv;

  @NonNull
  public final TextView wxNotPayAmtTv;

  @NonNull
  public final ImageView xdIv;

  @NonNull
  public final TextView xdTv;

  /**
   * Stores the references as given, with no checks of its own, and relies on bind for non-null
   * values. The parameter order must match the argument list in bind's return statement. Most
   * arguments share a type, so swapping two of them would still compile and would wire the wrong
   * views.
   */
  private FragmentDeskOrderProductBinding(@NonNull LinearLayout rootView,
      @NonNull Button addProductBtn, @NonNull LinearLayout amtLayout,
      @NonNull RelativeLayout backBtn, @NonNull ConstraintLayout backLayout,
      @NonNull CardView butRl, @NonNull ListView cartListView, @NonNull ImageView cartShopIv,
      @NonNull Button clearDeskBtn, @NonNull TextView countTv, @NonNull TextView couponConsumeTv,
      @NonNull LinearLayout czrLl, @NonNull TextView czrTitleTv, @NonNull TextView czrTv,
      @NonNull TextView deskNameTv, @NonNull TextView disAmtTv, @NonNull TextView discountAmtTv,
      @NonNull TextView faxFeeAmtTv, @NonNull LinearLayout faxFeeLayout, @NonNull TextView faxStr,
      @NonNull ImageView handIv, @NonNull ImageView iconIv, @NonNull ImageView ktIv,
      @NonNull TextView ktTv, @NonNull LinearLayout ktrLl, @NonNull TextView ktrTitleTv,
      @NonNull TextView ktrTv, @NonNull ImageView lockIv, @NonNull VipSimpleView memberInfoView,
      @NonNull LinearLayout minPayAmtLayout, @NonNull TextView minPayAmtStr,
      @NonNull TextView minPayAmtTv, @NonNull TextView orderNoTv, @NonNull TextView orderRemarkTv,
      @NonNull TextView payAmtTv, @NonNull Button payBtn, @NonNull TextView payTotalAmtTv,
      @NonNull Button refreshOrderBtn, @NonNull LinearLayout serviceFeeLayout,
      @NonNull TextView serviceFeeStr, @NonNull TextView serviceNoticeTv,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RelativeLayout topRl,
      @NonNull TextView totalAmtTv, @NonNull LinearLayout userCountLl,
      @NonNull TextView userCountTitleTv, @NonNull TextView userCountTv,
      @NonNull TextView wxNotPayAmtTv, @NonNull ImageView xdIv, @NonNull TextView xdTv) {
    this.rootView = rootView;
    this.addProductBtn = addProductBtn;
    this.amtLayout = amtLayout;
    this.backBtn = backBtn;
    this.backLayout = backLayout;
    this.butRl = butRl;
    this.cartListView = cartListView;
    this.cartShopIv = cartShopIv;
    this.clearDeskBtn = clearDeskBtn;
    this.countTv = countTv;
    this.couponConsumeTv = couponConsumeTv;
    this.czrLl = czrLl;
    this.czrTitleTv = czrTitleTv;
    this.czrTv = czrTv;
    this.deskNameTv = deskNameTv;
    this.disAmtTv = disAmtTv;
    this.discountAmtTv = discountAmtTv;
    this.faxFeeAmtTv = faxFeeAmtTv;
    this.faxFeeLayout = faxFeeLayout;
    this.faxStr = faxStr;
    this.handIv = handIv;
    this.iconIv = iconIv;
    this.ktIv = ktIv;
    this.ktTv = ktTv;
    this.ktrLl = ktrLl;
    this.ktrTitleTv = ktrTitleTv;
    this.ktrTv = ktrTv;
    this.lockIv = lockIv;
    this.memberInfoView = memberInfoView;
    this.minPayAmtLayout = minPayAmtLayout;
    this.minPayAmtStr = minPayAmtStr;
    this.minPayAmtTv = minPayAmtTv;
    this.orderNoTv = orderNoTv;
    this.orderRemarkTv = orderRemarkTv;
    this.payAmtTv = payAmtTv;
    this.payBtn = payBtn;
    this.payTotalAmtTv = payTotalAmtTv;
    this.refreshOrderBtn = refreshOrderBtn;
    this.serviceFeeLayout = serviceFeeLayout;
    this.serviceFeeStr = serviceFeeStr;
    this.serviceNoticeTv = serviceNoticeTv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topRl = topRl;
    this.totalAmtTv = totalAmtTv;
    this.userCountLl = userCountLl;
    this.userCountTitleTv = userCountTitleTv;
    this.userCountTv = userCountTv;
    this.wxNotPayAmtTv = wxNotPayAmtTv;
    this.xdIv = xdIv;
    this.xdTv = xdTv;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. This is the view a host adds or shows;
   * the other fields are all found inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned tree is not attached to anything. With no parent, the
   * layout_ attributes on the layout's root element are not turned into layout params.
   */
  @NonNull
  public static FragmentDeskOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException after inflation.
   */
  @NonNull
  public static FragmentDeskOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attachToParent is true, so the inflater returns the
    // layout's own root and not the parent. Giving parent here still lets the inflater build
    // layout params for the root from the parent's type.
    View root = inflater.inflate(R.layout.fragment_desk_order_product, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the layout's top view whichever way
      // attachToParent is set.
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so both inflate overloads can throw the same
    // NullPointerException.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. The children are found beneath it, and the final
   * step casts it to LinearLayout. A wrong root that still holds every id fails that cast with a
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static FragmentDeskOrderProductBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return at its end and
    // reaching the throw below. The id variable still holds the id that failed. If the layout
    // lacked couponConsumeTv, the nine lookups before it would succeed, id would be
    // R.id.couponConsumeTv, and the message would end with that id's full resource name.
    missingId: {
      // id is set before each lookup, not after, so that a break leaves it naming the view that
      // was not found. When several views are missing, only the first one in this order is
      // reported.
      id = R.id.addProductBtn;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. Its result is cast to the declared local type on assignment, so a view of another
      // class under this id fails with a ClassCastException here, not with the missing-view error.
      Button addProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (addProductBtn == null) {
        break missingId;
      }

      id = R.id.amtLayout;
      LinearLayout amtLayout = ViewBindings.findChildViewById(rootView, id);
      if (amtLayout == null) {
        break missingId;
      }

      id = R.id.backBtn;
      RelativeLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backLayout;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.butRl;
      CardView butRl = ViewBindings.findChildViewById(rootView, id);
      if (butRl == null) {
        break missingId;
      }

      id = R.id.cartListView;
      ListView cartListView = ViewBindings.findChildViewById(rootView, id);
      if (cartListView == null) {
        break missingId;
      }

      id = R.id.cartShopIv;
      ImageView cartShopIv = ViewBindings.findChildViewById(rootView, id);
      if (cartShopIv == null) {
        break missingId;
      }

      id = R.id.clearDeskBtn;
      Button clearDeskBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearDeskBtn == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.couponConsumeTv;
      TextView couponConsumeTv = ViewBindings.findChildViewById(rootView, id);
      if (couponConsumeTv == null) {
        break missingId;
      }

      id = R.id.czrLl;
      LinearLayout czrLl = ViewBindings.findChildViewById(rootView, id);
      if (czrLl == null) {
        break missingId;
      }

      id = R.id.czrTitleTv;
      TextView czrTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (czrTitleTv == null) {
        break missingId;
      }

      id = R.id.czrTv;
      TextView czrTv = ViewBindings.findChildViewById(rootView, id);
      if (czrTv == null) {
        break missingId;
      }

      id = R.id.deskNameTv;
      TextView deskNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deskNameTv == null) {
        break missingId;
      }

      id = R.id.disAmtTv;
      TextView disAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (disAmtTv == null) {
        break missingId;
      }

      id = R.id.discountAmtTv;
      TextView discountAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (discountAmtTv == null) {
        break missingId;
      }

      id = R.id.faxFeeAmtTv;
      TextView faxFeeAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (faxFeeAmtTv == null) {
        break missingId;
      }

      id = R.id.faxFeeLayout;
      LinearLayout faxFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (faxFeeLayout == null) {
        break missingId;
      }

      id = R.id.faxStr;
      TextView faxStr = ViewBindings.findChildViewById(rootView, id);
      if (faxStr == null) {
        break missingId;
      }

      id = R.id.handIv;
      ImageView handIv = ViewBindings.findChildViewById(rootView, id);
      if (handIv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.ktIv;
      ImageView ktIv = ViewBindings.findChildViewById(rootView, id);
      if (ktIv == null) {
        break missingId;
      }

      id = R.id.ktTv;
      TextView ktTv = ViewBindings.findChildViewById(rootView, id);
      if (ktTv == null) {
        break missingId;
      }

      id = R.id.ktrLl;
      LinearLayout ktrLl = ViewBindings.findChildViewById(rootView, id);
      if (ktrLl == null) {
        break missingId;
      }

      id = R.id.ktrTitleTv;
      TextView ktrTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ktrTitleTv == null) {
        break missingId;
      }

      id = R.id.ktrTv;
      TextView ktrTv = ViewBindings.findChildViewById(rootView, id);
      if (ktrTv == null) {
        break missingId;
      }

      id = R.id.lockIv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      // The local type VipSimpleView makes this lookup also require that exact view class. A plain
      // View under this id would pass the null check and then fail the cast.
      id = R.id.memberInfoView;
      VipSimpleView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.minPayAmtLayout;
      LinearLayout minPayAmtLayout = ViewBindings.findChildViewById(rootView, id);
      if (minPayAmtLayout == null) {
        break missingId;
      }

      id = R.id.minPayAmtStr;
      TextView minPayAmtStr = ViewBindings.findChildViewById(rootView, id);
      if (minPayAmtStr == null) {
        break missingId;
      }

      id = R.id.minPayAmtTv;
      TextView minPayAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (minPayAmtTv == null) {
        break missingId;
      }

      id = R.id.orderNoTv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.orderRemarkTv;
      TextView orderRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (orderRemarkTv == null) {
        break missingId;
      }

      id = R.id.payAmtTv;
      TextView payAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (payAmtTv == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.payTotalAmtTv;
      TextView payTotalAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (payTotalAmtTv == null) {
        break missingId;
      }

      id = R.id.refreshOrderBtn;
      Button refreshOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshOrderBtn == null) {
        break missingId;
      }

      id = R.id.serviceFeeLayout;
      LinearLayout serviceFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeLayout == null) {
        break missingId;
      }

      id = R.id.serviceFeeStr;
      TextView serviceFeeStr = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeStr == null) {
        break missingId;
      }

      id = R.id.serviceNoticeTv;
      TextView serviceNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoticeTv == null) {
        break missingId;
      }

      // The refresh container comes from the SmartRefreshLayout library. It is looked up like any
      // other child, with no special handling.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topRl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.totalAmtTv;
      TextView totalAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtTv == null) {
        break missingId;
      }

      id = R.id.userCountLl;
      LinearLayout userCountLl = ViewBindings.findChildViewById(rootView, id);
      if (userCountLl == null) {
        break missingId;
      }

      id = R.id.userCountTitleTv;
      TextView userCountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (userCountTitleTv == null) {
        break missingId;
      }

      id = R.id.userCountTv;
      TextView userCountTv = ViewBindings.findChildViewById(rootView, id);
      if (userCountTv == null) {
        break missingId;
      }

      id = R.id.wxNotPayAmtTv;
      TextView wxNotPayAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (wxNotPayAmtTv == null) {
        break missingId;
      }

      id = R.id.xdIv;
      ImageView xdIv = ViewBindings.findChildViewById(rootView, id);
      if (xdIv == null) {
        break missingId;
      }

      // This is the last lookup. Once this check passes, every local below is non-null and the
      // constructor call cannot receive a null view.
      id = R.id.xdTv;
      TextView xdTv = ViewBindings.findChildViewById(rootView, id);
      if (xdTv == null) {
        break missingId;
      }

      // The cast of rootView is the only check on the root's type. It runs after all child
      // lookups, so a missing child is reported before a wrong root class.
      return new FragmentDeskOrderProductBinding((LinearLayout) rootView, addProductBtn, amtLayout,
          backBtn, backLayout, butRl, cartListView, cartShopIv, clearDeskBtn, countTv,
          couponConsumeTv, czrLl, czrTitleTv, czrTv, deskNameTv, disAmtTv, discountAmtTv,
          faxFeeAmtTv, faxFeeLayout, faxStr, handIv, iconIv, ktIv, ktTv, ktrLl, ktrTitleTv, ktrTv,
          lockIv, memberInfoView, minPayAmtLayout, minPayAmtStr, minPayAmtTv, orderNoTv,
          orderRemarkTv, payAmtTv, payBtn, payTotalAmtTv, refreshOrderBtn, serviceFeeLayout,
          serviceFeeStr, serviceNoticeTv, smartRefreshLayout, topRl, totalAmtTv, userCountLl,
          userCountTitleTv, userCountTv, wxNotPayAmtTv, xdIv, xdTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, and it reaches callers of inflate as
    // well as of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
