/*
 * Maps the dialog_vip_coupon_illstrate layout onto fifteen typed fields: fourteen text views and
 * one RelativeLayout under a LinearLayout root. Callers either inflate the layout or bind a root
 * they already have, then use the fields. bind is the only path that creates the holder, since the
 * constructor is private. It looks up each id in a fixed order and stops at the first miss with a
 * NullPointerException, so a holder never exists with a field left null.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogVipCouponIllstrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponNameTv;

  @NonNull
  public final TextView disNumTv;

  @NonNull
  public final TextView disNumTvStr;

  @NonNull
  public final TextView endDateTitleTv;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final TextView feeRuler;

  @NonNull
  public final TextView feeRulerStr;

  @NonNull
  public final TextView noticeDateTv;

  /**
   * This is the only field that is not a TextView, and bind types its lookup as RelativeLayout. A
   * view of another class with id scl therefore fails at that assignment with ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final RelativeLayout scl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvIKonw;

  @NonNull
  public final TextView useTimeTitleTv;

  @NonNull
  public final TextView useTimeTv;

  @NonNull
  public final TextView useWeekTitleTv;

  @NonNull
  public final TextView useWeekTv;

  /**
   * Takes views that bind has already checked as non-null. Only bind calls it, so the NonNull
   * marks hold for every instance.
   */
  private DialogVipCouponIllstrateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView couponNameTv, @NonNull TextView disNumTv, @NonNull TextView disNumTvStr,
      @NonNull TextView endDateTitleTv, @NonNull TextView endDateTv, @NonNull TextView feeRuler,
      @NonNull TextView feeRulerStr, @NonNull TextView noticeDateTv,
      @NonNull RelativeLayout scl, @NonNull TextView titleTv, @NonNull TextView tvIKonw,
      @NonNull TextView useTimeTitleTv, @NonNull TextView useTimeTv,
      @NonNull TextView useWeekTitleTv, @NonNull TextView useWeekTv) {
    this.rootView = rootView;
    this.couponNameTv = couponNameTv;
    this.disNumTv = disNumTv;
    this.disNumTvStr = disNumTvStr;
    this.endDateTitleTv = endDateTitleTv;
    this.endDateTv = endDateTv;
    this.feeRuler = feeRuler;
    this.feeRulerStr = feeRulerStr;
    this.noticeDateTv = noticeDateTv;
    this.scl = scl;
    this.titleTv = titleTv;
    this.tvIKonw = tvIKonw;
    this.useTimeTitleTv = useTimeTitleTv;
    this.useTimeTv = useTimeTv;
    this.useWeekTitleTv = useWeekTitleTv;
    this.useWeekTv = useWeekTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind. It is a LinearLayout because bind casts it before building
    // the holder.
    return rootView;
  }

  @NonNull
  public static DialogVipCouponIllstrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCouponIllstrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards lets the method hand the
    // inflated root, not the parent, to bind.
    View root = inflater.inflate(R.layout.dialog_vip_coupon_illstrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCouponIllstrateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id naming it.
    int id;
    // The fifteen lookups run top to bottom. For a layout missing both feeRuler and useWeekTv, the
    // block exits at feeRuler and the later ids are never searched.
    missingId: {
      id = R.id.couponNameTv;
      TextView couponNameTv = ViewBindings.findChildViewById(rootView, id);
      if (couponNameTv == null) {
        break missingId;
      }

      id = R.id.disNumTv;
      TextView disNumTv = ViewBindings.findChildViewById(rootView, id);
      if (disNumTv == null) {
        break missingId;
      }

      id = R.id.disNumTvStr;
      TextView disNumTvStr = ViewBindings.findChildViewById(rootView, id);
      if (disNumTvStr == null) {
        break missingId;
      }

      id = R.id.endDateTitleTv;
      TextView endDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTitleTv == null) {
        break missingId;
      }

      id = R.id.endDateTv;
      TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.feeRuler;
      TextView feeRuler = ViewBindings.findChildViewById(rootView, id);
      if (feeRuler == null) {
        break missingId;
      }

      id = R.id.feeRulerStr;
      TextView feeRulerStr = ViewBindings.findChildViewById(rootView, id);
      if (feeRulerStr == null) {
        break missingId;
      }

      id = R.id.noticeDateTv;
      TextView noticeDateTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeDateTv == null) {
        break missingId;
      }

      id = R.id.scl;
      RelativeLayout scl = ViewBindings.findChildViewById(rootView, id);
      if (scl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_i_konw;
      TextView tvIKonw = ViewBindings.findChildViewById(rootView, id);
      if (tvIKonw == null) {
        break missingId;
      }

      id = R.id.useTimeTitleTv;
      TextView useTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (useTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.useTimeTv;
      TextView useTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (useTimeTv == null) {
        break missingId;
      }

      id = R.id.useWeekTitleTv;
      TextView useWeekTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (useWeekTitleTv == null) {
        break missingId;
      }

      id = R.id.useWeekTv;
      TextView useWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (useWeekTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. All but scl are TextViews, so
      // swapping two of them would still compile and bind the wrong views.
      return new DialogVipCouponIllstrateBinding((LinearLayout) rootView, couponNameTv, disNumTv,
          disNumTvStr, endDateTitleTv, endDateTv, feeRuler, feeRulerStr, noticeDateTv, scl, titleTv,
          tvIKonw, useTimeTitleTv, useTimeTv, useWeekTitleTv, useWeekTv);
    }
    // Only reached through a break. id is the failed lookup's id, resolved to a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
