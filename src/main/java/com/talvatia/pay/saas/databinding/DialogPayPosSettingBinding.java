/*
 * Gives typed access to the views of the dialog_pay_pos_setting layout by inflating that layout,
 * or taking an already built view tree, and resolving 37 child ids into final fields. Both inflate
 * overloads end in bind. bind is the only caller of the private constructor. bind looks up each id
 * in a fixed order and either builds an instance holding every view or throws. An instance
 * therefore never holds a null view. Callers reach the root through getRoot and the children
 * through the public fields, which never change after construction.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * Each public field is the single view found under the id of the same name. The field's declared
 * class is the class that view must have.
 */
public final class DialogPayPosSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its LinearLayout type comes from the cast in bind,
   * so a root of any other class never reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final TextView accountTitleTv;

  @NonNull
  public final LinearLayout adyenDeviceTypeLayout;

  @NonNull
  public final TextView adyenDeviceTypeTv;

  @NonNull
  public final EditText adyenTerminalIdEt;

  @NonNull
  public final LinearLayout adyenTerminalIdLayout;

  @NonNull
  public final ImageView adyenTerminalIdScanIv;

  @NonNull
  public final EditText apiKeyEt;

  @NonNull
  public final ImageView apiKeyEyeIv;

  @NonNull
  public final LinearLayout apiKeyLayout;

  @NonNull
  public final LinearLayout baudRateLayout;

  @NonNull
  public final TextView baudRateTv;

  /**
   * The view under bottomBtnLayout must be a ConstraintLayout Flow helper, not a plain layout. Any
   * other class fails the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Flow bottomBtnLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout deviceModelLayout;

  @NonNull
  public final TextView deviceModelTv;

  @NonNull
  public final LinearLayout envTypeLayout;

  @NonNull
  public final TextView envTypeTv;

  @NonNull
  public final LinearLayout ipLayout;

  @NonNull
  public final TextView ipTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final ImageView passwordEyeIv;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout payMethodLayout;

  @NonNull
  public final TextView payMethodTv;

  @NonNull
  public final LinearLayout payTypeLayout;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView roundTipTv;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final LinearLayout serialLayout;

  @NonNull
  public final TextView serialTv;

  @NonNull
  public final LinearLayout stripeDeviceLayout;

  @NonNull
  public final TextView stripeDeviceTv;

  @NonNull
  public final Button testPayBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Many parameters share a type, such as the LinearLayouts and TextViews. Swapping two of them in
   * the call from bind would still compile but would wire fields to the wrong views, so the
   * argument order there must match this list exactly.
   */
  private DialogPayPosSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText accountEt,
      @NonNull LinearLayout accountLayout, @NonNull TextView accountTitleTv,
      @NonNull LinearLayout adyenDeviceTypeLayout, @NonNull TextView adyenDeviceTypeTv,
      @NonNull EditText adyenTerminalIdEt, @NonNull LinearLayout adyenTerminalIdLayout,
      @NonNull ImageView adyenTerminalIdScanIv, @NonNull EditText apiKeyEt,
      @NonNull ImageView apiKeyEyeIv, @NonNull LinearLayout apiKeyLayout,
      @NonNull LinearLayout baudRateLayout, @NonNull TextView baudRateTv,
      @NonNull Flow bottomBtnLayout, @NonNull ImageView closeIv,
      @NonNull LinearLayout deviceModelLayout, @NonNull TextView deviceModelTv,
      @NonNull LinearLayout envTypeLayout, @NonNull TextView envTypeTv,
      @NonNull LinearLayout ipLayout, @NonNull TextView ipTv, @NonNull EditText passwordEt,
      @NonNull ImageView passwordEyeIv, @NonNull LinearLayout passwordLayout,
      @NonNull LinearLayout payMethodLayout, @NonNull TextView payMethodTv,
      @NonNull LinearLayout payTypeLayout, @NonNull TextView payTypeTv,
      @NonNull TextView roundTipTv, @NonNull Button saveBtn, @NonNull ImageView scanIv,
      @NonNull LinearLayout serialLayout, @NonNull TextView serialTv,
      @NonNull LinearLayout stripeDeviceLayout, @NonNull TextView stripeDeviceTv,
      @NonNull Button testPayBtn, @NonNull TextView titleTv) {
    // Only stores references. The views stay owned by the view tree under rootView, and the
    // binding does not add or remove anything.
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.accountLayout = accountLayout;
    this.accountTitleTv = accountTitleTv;
    this.adyenDeviceTypeLayout = adyenDeviceTypeLayout;
    this.adyenDeviceTypeTv = adyenDeviceTypeTv;
    this.adyenTerminalIdEt = adyenTerminalIdEt;
    this.adyenTerminalIdLayout = adyenTerminalIdLayout;
    this.adyenTerminalIdScanIv = adyenTerminalIdScanIv;
    this.apiKeyEt = apiKeyEt;
    this.apiKeyEyeIv = apiKeyEyeIv;
    this.apiKeyLayout = apiKeyLayout;
    this.baudRateLayout = baudRateLayout;
    this.baudRateTv = baudRateTv;
    this.bottomBtnLayout = bottomBtnLayout;
    this.closeIv = closeIv;
    this.deviceModelLayout = deviceModelLayout;
    this.deviceModelTv = deviceModelTv;
    this.envTypeLayout = envTypeLayout;
    this.envTypeTv = envTypeTv;
    this.ipLayout = ipLayout;
    this.ipTv = ipTv;
    this.passwordEt = passwordEt;
    this.passwordEyeIv = passwordEyeIv;
    this.passwordLayout = passwordLayout;
    this.payMethodLayout = payMethodLayout;
    this.payMethodTv = payMethodTv;
    this.payTypeLayout = payTypeLayout;
    this.payTypeTv = payTypeTv;
    this.roundTipTv = roundTipTv;
    this.saveBtn = saveBtn;
    this.scanIv = scanIv;
    this.serialLayout = serialLayout;
    this.serialTv = serialTv;
    this.stripeDeviceLayout = stripeDeviceLayout;
    this.stripeDeviceTv = stripeDeviceTv;
    this.testPayBtn = testPayBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the same view passed to bind. After inflate(inflater, parent, true), this is the
    // child that was added to parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static DialogPayPosSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root. The root's
    // layout_ attributes are then not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPosSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create LayoutParams suited to
    // parent without adding the view yet. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_pay_pos_setting, parent, false);
    // When attachToParent is true, parent must not be null, because addView on a null parent
    // throws NullPointerException. The view is added before bind runs, so a bind failure still
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing or mistyped child makes bind throw here, so inflate never returns a partly
    // filled binding.
    return bind(root);
  }

  @NonNull
  public static DialogPayPosSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming exactly the view that
    // failed. The return sits inside the labelled block, so the code after the block runs only on
    // failure.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if both accountLayout
      // and titleTv are absent, the message names accountLayout and titleTv is never searched.
      id = R.id.accountEt;
      // findChildViewById searches the children of rootView. Its generic result is cast to
      // EditText on assignment, so a view of another class under this id throws ClassCastException
      // instead of taking the break path.
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.accountTitleTv;
      TextView accountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleTv == null) {
        break missingId;
      }

      id = R.id.adyenDeviceTypeLayout;
      LinearLayout adyenDeviceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adyenDeviceTypeLayout == null) {
        break missingId;
      }

      id = R.id.adyenDeviceTypeTv;
      TextView adyenDeviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (adyenDeviceTypeTv == null) {
        break missingId;
      }

      id = R.id.adyenTerminalIdEt;
      EditText adyenTerminalIdEt = ViewBindings.findChildViewById(rootView, id);
      if (adyenTerminalIdEt == null) {
        break missingId;
      }

      id = R.id.adyenTerminalIdLayout;
      LinearLayout adyenTerminalIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (adyenTerminalIdLayout == null) {
        break missingId;
      }

      id = R.id.adyenTerminalIdScanIv;
      ImageView adyenTerminalIdScanIv = ViewBindings.findChildViewById(rootView, id);
      if (adyenTerminalIdScanIv == null) {
        break missingId;
      }

      id = R.id.apiKeyEt;
      EditText apiKeyEt = ViewBindings.findChildViewById(rootView, id);
      if (apiKeyEt == null) {
        break missingId;
      }

      id = R.id.apiKeyEyeIv;
      ImageView apiKeyEyeIv = ViewBindings.findChildViewById(rootView, id);
      if (apiKeyEyeIv == null) {
        break missingId;
      }

      id = R.id.apiKeyLayout;
      LinearLayout apiKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (apiKeyLayout == null) {
        break missingId;
      }

      // The checks continue one per field in the same pattern. A null at any of them jumps
      // straight to the error path with id set to that view.
      id = R.id.baudRateLayout;
      LinearLayout baudRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (baudRateLayout == null) {
        break missingId;
      }

      id = R.id.baudRateTv;
      TextView baudRateTv = ViewBindings.findChildViewById(rootView, id);
      if (baudRateTv == null) {
        break missingId;
      }

      id = R.id.bottomBtnLayout;
      Flow bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.deviceModelLayout;
      LinearLayout deviceModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelLayout == null) {
        break missingId;
      }

      id = R.id.deviceModelTv;
      TextView deviceModelTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelTv == null) {
        break missingId;
      }

      id = R.id.envTypeLayout;
      LinearLayout envTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (envTypeLayout == null) {
        break missingId;
      }

      id = R.id.envTypeTv;
      TextView envTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (envTypeTv == null) {
        break missingId;
      }

      id = R.id.ipLayout;
      LinearLayout ipLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipLayout == null) {
        break missingId;
      }

      id = R.id.ipTv;
      TextView ipTv = ViewBindings.findChildViewById(rootView, id);
      if (ipTv == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.passwordEyeIv;
      ImageView passwordEyeIv = ViewBindings.findChildViewById(rootView, id);
      if (passwordEyeIv == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.payMethodLayout;
      LinearLayout payMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (payMethodLayout == null) {
        break missingId;
      }

      id = R.id.payMethodTv;
      TextView payMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (payMethodTv == null) {
        break missingId;
      }

      id = R.id.payTypeLayout;
      LinearLayout payTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTypeLayout == null) {
        break missingId;
      }

      id = R.id.payTypeTv;
      TextView payTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTv == null) {
        break missingId;
      }

      id = R.id.roundTipTv;
      TextView roundTipTv = ViewBindings.findChildViewById(rootView, id);
      if (roundTipTv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scanIv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.serialLayout;
      LinearLayout serialLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialLayout == null) {
        break missingId;
      }

      id = R.id.serialTv;
      TextView serialTv = ViewBindings.findChildViewById(rootView, id);
      if (serialTv == null) {
        break missingId;
      }

      id = R.id.stripeDeviceLayout;
      LinearLayout stripeDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (stripeDeviceLayout == null) {
        break missingId;
      }

      id = R.id.stripeDeviceTv;
      TextView stripeDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (stripeDeviceTv == null) {
        break missingId;
      }

      // Two of the views are Buttons and the rest are TextView, EditText, ImageView, LinearLayout
      // or Flow. Each local's declared type is checked by the same implicit cast.
      id = R.id.testPayBtn;
      Button testPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (testPayBtn == null) {
        break missingId;
      }

      // The last lookup, so reaching the return below proves all 37 views were found.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // bind accepts any View but casts it to LinearLayout here, so a root of another class throws
      // ClassCastException even when every child was found.
      return new DialogPayPosSettingBinding((LinearLayout) rootView, accountEt, accountLayout,
          accountTitleTv, adyenDeviceTypeLayout, adyenDeviceTypeTv, adyenTerminalIdEt,
          adyenTerminalIdLayout, adyenTerminalIdScanIv, apiKeyEt, apiKeyEyeIv, apiKeyLayout,
          baudRateLayout, baudRateTv, bottomBtnLayout, closeIv, deviceModelLayout, deviceModelTv,
          envTypeLayout, envTypeTv, ipLayout, ipTv, passwordEt, passwordEyeIv, passwordLayout,
          payMethodLayout, payMethodTv, payTypeLayout, payTypeTv, roundTipTv, saveBtn, scanIv,
          serialLayout, serialTv, stripeDeviceLayout, stripeDeviceTv, testPayBtn, titleTv);
    }
    // Reached only after a break. getResourceName turns the integer id into its resource name for
    // the message and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the resource name of
    // the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
