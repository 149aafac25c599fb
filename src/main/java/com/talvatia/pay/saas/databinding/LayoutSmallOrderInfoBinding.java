/*
 * Binds R.layout.layout_small_order_info, a LinearLayout root holding eighteen named child views:
 * ten TextViews, two ImageButtons, four RelativeLayouts, a LinearLayout and an OrderDeskMealView.
 * Callers inflate the layout or pass an existing root to bind. bind looks up every child in the
 * order the fields are declared and builds the binding only if all eighteen are present. The first
 * absent id stops the search and is reported by resource name in a NullPointerException, so a
 * returned binding has no null fields. The binding only holds references and sets no text,
 * listeners or visibility.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.OrderDeskMealView;

/**
 * Fields are public final and assigned once in the private constructor, so the set of bound views
 * cannot change after bind returns.
 */
public final class LayoutSmallOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressDistanceTv;

  @NonNull
  public final TextView addressTitleTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final ImageButton customerVipIv;

  @NonNull
  public final TextView deliverTmTitleTv;

  @NonNull
  public final TextView deliverTmTv;

  /**
   * Unlike the other fields, this one is found under R.id.order_desk_meal_view, so renaming the
   * field does not change which id is looked up.
   */
  @NonNull
  public final OrderDeskMealView orderDeskMealView;

  @NonNull
  public final LinearLayout phoneRl;

  @NonNull
  public final RelativeLayout selfDeliveryPointRl;

  @NonNull
  public final TextView selfDeliveryPointTitleTv;

  @NonNull
  public final TextView selfDeliveryPointTv;

  @NonNull
  public final RelativeLayout siteRl;

  @NonNull
  public final RelativeLayout takeOutRl;

  @NonNull
  public final RelativeLayout timeRl;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageButton userPhoneBtn;

  @NonNull
  public final TextView userPhoneTv;

  /**
   * Argument order must match the return statement in bind; swapping two TextView arguments there
   * would still compile but store views in the wrong fields.
   */
  private LayoutSmallOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressDistanceTv, @NonNull TextView addressTitleTv,
      @NonNull TextView addressTv, @NonNull TextView copyTv, @NonNull ImageButton customerVipIv,
      @NonNull TextView deliverTmTitleTv, @NonNull TextView deliverTmTv,
      @NonNull OrderDeskMealView orderDeskMealView, @NonNull LinearLayout phoneRl,
      @NonNull RelativeLayout selfDeliveryPointRl, @NonNull TextView selfDeliveryPointTitleTv,
      @NonNull TextView selfDeliveryPointTv, @NonNull RelativeLayout siteRl,
      @NonNull RelativeLayout takeOutRl, @NonNull RelativeLayout timeRl,
      @NonNull TextView userNameTv, @NonNull ImageButton userPhoneBtn,
      @NonNull TextView userPhoneTv) {
    this.rootView = rootView;
    this.addressDistanceTv = addressDistanceTv;
    this.addressTitleTv = addressTitleTv;
    this.addressTv = addressTv;
    this.copyTv = copyTv;
    this.customerVipIv = customerVipIv;
    this.deliverTmTitleTv = deliverTmTitleTv;
    this.deliverTmTv = deliverTmTv;
    this.orderDeskMealView = orderDeskMealView;
    this.phoneRl = phoneRl;
    this.selfDeliveryPointRl = selfDeliveryPointRl;
    this.selfDeliveryPointTitleTv = selfDeliveryPointTitleTv;
    this.selfDeliveryPointTv = selfDeliveryPointTv;
    this.siteRl = siteRl;
    this.takeOutRl = takeOutRl;
    this.timeRl = timeRl;
    this.userNameTv = userNameTv;
    this.userPhoneBtn = userPhoneBtn;
    this.userPhoneTv = userPhoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static LayoutSmallOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmallOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent before bind runs, so a missing child
    // throws after the view is already in parent; parent must also be non-null in that case.
    View root = inflater.inflate(R.layout.layout_small_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmallOrderInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id is overwritten before each lookup, so at a break it names exactly the view that failed,
    // and the views already found are discarded.
    missingId: {
      id = R.id.addressDistanceTv;
      TextView addressDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (addressDistanceTv == null) {
        break missingId;
      }

      id = R.id.addressTitleTv;
      TextView addressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.copyTv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.customerVipIv;
      // Declared as ImageButton; a view with this id but of another class fails with
      // ClassCastException instead of taking the missing-id path.
      ImageButton customerVipIv = ViewBindings.findChildViewById(rootView, id);
      if (customerVipIv == null) {
        break missingId;
      }

      id = R.id.deliverTmTitleTv;
      TextView deliverTmTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (deliverTmTitleTv == null) {
        break missingId;
      }

      id = R.id.deliverTmTv;
      TextView deliverTmTv = ViewBindings.findChildViewById(rootView, id);
      if (deliverTmTv == null) {
        break missingId;
      }

      // Example: if the layout lacks the meal view, id is R.id.order_desk_meal_view at the break,
      // the seven views found before it are dropped, and the message ends with
      // order_desk_meal_view.
      id = R.id.order_desk_meal_view;
      OrderDeskMealView orderDeskMealView = ViewBindings.findChildViewById(rootView, id);
      if (orderDeskMealView == null) {
        break missingId;
      }

      id = R.id.phoneRl;
      LinearLayout phoneRl = ViewBindings.findChildViewById(rootView, id);
      if (phoneRl == null) {
        break missingId;
      }

      id = R.id.selfDeliveryPointRl;
      RelativeLayout selfDeliveryPointRl = ViewBindings.findChildViewById(rootView, id);
      if (selfDeliveryPointRl == null) {
        break missingId;
      }

      id = R.id.selfDeliveryPointTitleTv;
      TextView selfDeliveryPointTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selfDeliveryPointTitleTv == null) {
        break missingId;
      }

      id = R.id.selfDeliveryPointTv;
      TextView selfDeliveryPointTv = ViewBindings.findChildViewById(rootView, id);
      if (selfDeliveryPointTv == null) {
        break missingId;
      }

      id = R.id.siteRl;
      RelativeLayout siteRl = ViewBindings.findChildViewById(rootView, id);
      if (siteRl == null) {
        break missingId;
      }

      id = R.id.takeOutRl;
      RelativeLayout takeOutRl = ViewBindings.findChildViewById(rootView, id);
      if (takeOutRl == null) {
        break missingId;
      }

      id = R.id.timeRl;
      RelativeLayout timeRl = ViewBindings.findChildViewById(rootView, id);
      if (timeRl == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userPhoneBtn;
      ImageButton userPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneBtn == null) {
        break missingId;
      }

      id = R.id.userPhoneTv;
      TextView userPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here even when
      // every child was found.
      return new LayoutSmallOrderInfoBinding((LinearLayout) rootView, addressDistanceTv,
          addressTitleTv, addressTv, copyTv, customerVipIv, deliverTmTitleTv, deliverTmTv,
          orderDeskMealView, phoneRl, selfDeliveryPointRl, selfDeliveryPointTitleTv,
          selfDeliveryPointTv, siteRl, takeOutRl, timeRl, userNameTv, userPhoneBtn, userPhoneTv);
    }
    // Reached only through a break, so id always holds the failed lookup; the name is resolved
    // through the root view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
