/*
 * Gives typed access to the 28 id-bearing views of R.layout.activity_create_new_shop, among them
 * EditTexts and TextViews, three RadioButtons, two SelectMoreTimesViews, a RecyclerView, a Switch
 * and an UploadPicView. Both inflate methods end in bind, which can also be called on an already
 * inflated view. bind searches the root for the ids one by one and constructs the binding only
 * when every view is found; a view of the wrong class throws ClassCastException instead. The root
 * must be a LinearLayout because bind casts it. Fields are final and non-null.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.SelectMoreTimesView;
import com.talvatia.pay.saas.views.UploadPicView;

/**
 * View binding for R.layout.activity_create_new_shop: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityCreateNewShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each RelativeLayout here (cashierSnRl, defDeviceSnRl, takeDeviceSnRl) is bound separately from
   * the TextView next to it in id order, so the container and its text are two independent fields.
   */
  @NonNull
  public final RelativeLayout cashierSnRl;

  @NonNull
  public final TextView cashierSnTv;

  @NonNull
  public final TextView countryTitleTv;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final RelativeLayout defDeviceSnRl;

  @NonNull
  public final TextView defDeviceSnTv;

  /**
   * Same class as takeOutSelectTmView; the two are told apart only by id, so swapping them in the
   * constructor call would compile but cross the fields.
   */
  @NonNull
  public final SelectMoreTimesView eatIntSelectTmView;

  @NonNull
  public final TextView latlonTitleTv;

  @NonNull
  public final TextView latlonTv;

  @NonNull
  public final RecyclerView rvEatInTimes;

  /**
   * The three RadioButtons are bound individually; whether they share a RadioGroup depends on the
   * layout, not on this binding.
   */
  @NonNull
  public final RadioButton sellChannelCasiherRb;

  @NonNull
  public final RadioButton sellChannelXCXTangRb;

  @NonNull
  public final RadioButton sellChannelXCXWaiMaiRb;

  @NonNull
  public final TextView shopAuthDisableTv;

  @NonNull
  public final EditText shopContractEt;

  /**
   * Declared as TextView despite the Et suffix, so the view at R.id.shopModelEt need not be an
   * EditText, and code reading this field gets a TextView.
   */
  @NonNull
  public final TextView shopModelEt;

  @NonNull
  public final EditText shopNameRt;

  @NonNull
  public final EditText shopPhoneEt;

  @NonNull
  public final TextView shopSiteShowTv;

  @NonNull
  public final TextView shopSiteTv;

  /**
   * Typed as android.widget.Switch; a different switch class at this id would fail the assignment
   * in bind.
   */
  @NonNull
  public final Switch shopStateSw;

  /**
   * A TextView, so the view at R.id.sumbitTv may be any TextView subclass.
   */
  @NonNull
  public final TextView sumbitTv;

  @NonNull
  public final RelativeLayout takeDeviceSnRl;

  @NonNull
  public final TextView takeDeviceSnTv;

  @NonNull
  public final SelectMoreTimesView takeOutSelectTmView;

  @NonNull
  public final TextView timeZoneTitleTv;

  @NonNull
  public final TextView timeZoneTv;

  /**
   * bind requires the view at R.id.uploadPicV to be an UploadPicView.
   */
  @NonNull
  public final UploadPicView uploadPicV;

  /**
   * Takes the 28 views in the same alphabetical-by-id order in which bind finds them; with many
   * TextView parameters in a row, an out-of-order argument still compiles but binds the wrong
   * view.
   */
  private ActivityCreateNewShopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cashierSnRl, @NonNull TextView cashierSnTv,
      @NonNull TextView countryTitleTv, @NonNull TextView countryTv,
      @NonNull RelativeLayout defDeviceSnRl, @NonNull TextView defDeviceSnTv,
      @NonNull SelectMoreTimesView eatIntSelectTmView, @NonNull TextView latlonTitleTv,
      @NonNull TextView latlonTv, @NonNull RecyclerView rvEatInTimes,
      @NonNull RadioButton sellChannelCasiherRb, @NonNull RadioButton sellChannelXCXTangRb,
      @NonNull RadioButton sellChannelXCXWaiMaiRb, @NonNull TextView shopAuthDisableTv,
      @NonNull EditText shopContractEt, @NonNull TextView shopModelEt, @NonNull EditText shopNameRt,
      @NonNull EditText shopPhoneEt, @NonNull TextView shopSiteShowTv, @NonNull TextView shopSiteTv,
      @NonNull Switch shopStateSw, @NonNull TextView sumbitTv,
      @NonNull RelativeLayout takeDeviceSnRl, @NonNull TextView takeDeviceSnTv,
      @NonNull SelectMoreTimesView takeOutSelectTmView, @NonNull TextView timeZoneTitleTv,
      @NonNull TextView timeZoneTv, @NonNull UploadPicView uploadPicV) {
    this.rootView = rootView;
    this.cashierSnRl = cashierSnRl;
    this.cashierSnTv = cashierSnTv;
    this.countryTitleTv = countryTitleTv;
    this.countryTv = countryTv;
    this.defDeviceSnRl = defDeviceSnRl;
    this.defDeviceSnTv = defDeviceSnTv;
    this.eatIntSelectTmView = eatIntSelectTmView;
    this.latlonTitleTv = latlonTitleTv;
    this.latlonTv = latlonTv;
    this.rvEatInTimes = rvEatInTimes;
    this.sellChannelCasiherRb = sellChannelCasiherRb;
    this.sellChannelXCXTangRb = sellChannelXCXTangRb;
    this.sellChannelXCXWaiMaiRb = sellChannelXCXWaiMaiRb;
    this.shopAuthDisableTv = shopAuthDisableTv;
    this.shopContractEt = shopContractEt;
    this.shopModelEt = shopModelEt;
    this.shopNameRt = shopNameRt;
    this.shopPhoneEt = shopPhoneEt;
    this.shopSiteShowTv = shopSiteShowTv;
    this.shopSiteTv = shopSiteTv;
    this.shopStateSw = shopStateSw;
    this.sumbitTv = sumbitTv;
    this.takeDeviceSnRl = takeDeviceSnRl;
    this.takeDeviceSnTv = takeDeviceSnTv;
    this.takeOutSelectTmView = takeOutSelectTmView;
    this.timeZoneTitleTv = timeZoneTitleTv;
    this.timeZoneTv = timeZoneTv;
    this.uploadPicV = uploadPicV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than parent; attaching is left
    // to addView below.
    View root = inflater.inflate(R.layout.activity_create_new_shop, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewShopBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so after a break id names the first absent view in
    // this order; if the layout lacks latlonTv, eight lookups succeed, the ninth fails, the
    // message names latlonTv and the remaining 19 lookups are skipped.
    missingId: {
      id = R.id.cashierSnRl;
      RelativeLayout cashierSnRl = ViewBindings.findChildViewById(rootView, id);
      if (cashierSnRl == null) {
        break missingId;
      }

      id = R.id.cashierSnTv;
      TextView cashierSnTv = ViewBindings.findChildViewById(rootView, id);
      if (cashierSnTv == null) {
        break missingId;
      }

      id = R.id.countryTitleTv;
      TextView countryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTitleTv == null) {
        break missingId;
      }

      id = R.id.countryTv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.defDeviceSnRl;
      RelativeLayout defDeviceSnRl = ViewBindings.findChildViewById(rootView, id);
      if (defDeviceSnRl == null) {
        break missingId;
      }

      id = R.id.defDeviceSnTv;
      TextView defDeviceSnTv = ViewBindings.findChildViewById(rootView, id);
      if (defDeviceSnTv == null) {
        break missingId;
      }

      id = R.id.eatIntSelectTmView;
      // findChildViewById is generic, so the cast to SelectMoreTimesView happens on assignment,
      // and a view of another class throws ClassCastException here rather than reaching the
      // missing-view message.
      SelectMoreTimesView eatIntSelectTmView = ViewBindings.findChildViewById(rootView, id);
      if (eatIntSelectTmView == null) {
        break missingId;
      }

      id = R.id.latlonTitleTv;
      TextView latlonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (latlonTitleTv == null) {
        break missingId;
      }

      id = R.id.latlonTv;
      TextView latlonTv = ViewBindings.findChildViewById(rootView, id);
      if (latlonTv == null) {
        break missingId;
      }

      id = R.id.rvEatInTimes;
      RecyclerView rvEatInTimes = ViewBindings.findChildViewById(rootView, id);
      if (rvEatInTimes == null) {
        break missingId;
      }

      id = R.id.sellChannelCasiherRb;
      RadioButton sellChannelCasiherRb = ViewBindings.findChildViewById(rootView, id);
      if (sellChannelCasiherRb == null) {
        break missingId;
      }

      id = R.id.sellChannelXCXTangRb;
      RadioButton sellChannelXCXTangRb = ViewBindings.findChildViewById(rootView, id);
      if (sellChannelXCXTangRb == null) {
        break missingId;
      }

      id = R.id.sellChannelXCXWaiMaiRb;
      RadioButton sellChannelXCXWaiMaiRb = ViewBindings.findChildViewById(rootView, id);
      if (sellChannelXCXWaiMaiRb == null) {
        break missingId;
      }

      id = R.id.shopAuthDisableTv;
      TextView shopAuthDisableTv = ViewBindings.findChildViewById(rootView, id);
      if (shopAuthDisableTv == null) {
        break missingId;
      }

      id = R.id.shopContractEt;
      EditText shopContractEt = ViewBindings.findChildViewById(rootView, id);
      if (shopContractEt == null) {
        break missingId;
      }

      id = R.id.shopModelEt;
      TextView shopModelEt = ViewBindings.findChildViewById(rootView, id);
      if (shopModelEt == null) {
        break missingId;
      }

      id = R.id.shopNameRt;
      EditText shopNameRt = ViewBindings.findChildViewById(rootView, id);
      if (shopNameRt == null) {
        break missingId;
      }

      id = R.id.shopPhoneEt;
      EditText shopPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoneEt == null) {
        break missingId;
      }

      id = R.id.shopSiteShowTv;
      TextView shopSiteShowTv = ViewBindings.findChildViewById(rootView, id);
      if (shopSiteShowTv == null) {
        break missingId;
      }

      id = R.id.shopSiteTv;
      TextView shopSiteTv = ViewBindings.findChildViewById(rootView, id);
      if (shopSiteTv == null) {
        break missingId;
      }

      id = R.id.shopStateSw;
      // Lookup order matters only for which missing id is reported; every one of these views must
      // exist for bind to return.
      Switch shopStateSw = ViewBindings.findChildViewById(rootView, id);
      if (shopStateSw == null) {
        break missingId;
      }

      id = R.id.sumbitTv;
      TextView sumbitTv = ViewBindings.findChildViewById(rootView, id);
      if (sumbitTv == null) {
        break missingId;
      }

      id = R.id.takeDeviceSnRl;
      RelativeLayout takeDeviceSnRl = ViewBindings.findChildViewById(rootView, id);
      if (takeDeviceSnRl == null) {
        break missingId;
      }

      id = R.id.takeDeviceSnTv;
      TextView takeDeviceSnTv = ViewBindings.findChildViewById(rootView, id);
      if (takeDeviceSnTv == null) {
        break missingId;
      }

      id = R.id.takeOutSelectTmView;
      SelectMoreTimesView takeOutSelectTmView = ViewBindings.findChildViewById(rootView, id);
      if (takeOutSelectTmView == null) {
        break missingId;
      }

      id = R.id.timeZoneTitleTv;
      TextView timeZoneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTitleTv == null) {
        break missingId;
      }

      id = R.id.timeZoneTv;
      TextView timeZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTv == null) {
        break missingId;
      }

      id = R.id.uploadPicV;
      UploadPicView uploadPicV = ViewBindings.findChildViewById(rootView, id);
      if (uploadPicV == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null; the cast of the root throws
      // ClassCastException if it is not a LinearLayout.
      return new ActivityCreateNewShopBinding((LinearLayout) rootView, cashierSnRl, cashierSnTv,
          countryTitleTv, countryTv, defDeviceSnRl, defDeviceSnTv, eatIntSelectTmView,
          latlonTitleTv, latlonTv, rvEatInTimes, sellChannelCasiherRb, sellChannelXCXTangRb,
          sellChannelXCXWaiMaiRb, shopAuthDisableTv, shopContractEt, shopModelEt, shopNameRt,
          shopPhoneEt, shopSiteShowTv, shopSiteTv, shopStateSw, sumbitTv, takeDeviceSnRl,
          takeDeviceSnTv, takeOutSelectTmView, timeZoneTitleTv, timeZoneTv, uploadPicV);
    }
    // getResourceName converts the numeric id into its package:id/entry name, so the exception
    // identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
