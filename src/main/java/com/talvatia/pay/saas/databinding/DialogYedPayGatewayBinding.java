/*
 * Gives typed access to the twelve views of the dialog_yed_pay_gateway layout: three
 * LinearLayouts, two RadioGroups, four RadioButtons, a RecyclerView, a cancel Button and a title
 * text view. inflate produces the tree and calls bind. bind resolves every id in a fixed order and
 * throws on the first miss, so a holder exists only when all twelve views are present.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogYedPayGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cameraLayout;

  /**
   * cameraRg and scanTypeRg are separate groups. bind does not check which group each radio button
   * sits in, only that each id exists under the root.
   */
  @NonNull
  public final RadioGroup cameraRg;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout qfpayOptionsLayout;

  @NonNull
  public final RadioButton rbCameraBack;

  @NonNull
  public final RadioButton rbCameraFront;

  @NonNull
  public final RadioButton rbQrcodePay;

  @NonNull
  public final RadioButton rbScanPay;

  /**
   * Bound as a plain RecyclerView; this holder sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout scanTypeLayout;

  @NonNull
  public final RadioGroup scanTypeRg;

  @NonNull
  public final TextView titleTv;

  private DialogYedPayGatewayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cameraLayout, @NonNull RadioGroup cameraRg, @NonNull Button cancelBtn,
      @NonNull LinearLayout qfpayOptionsLayout, @NonNull RadioButton rbCameraBack,
      @NonNull RadioButton rbCameraFront, @NonNull RadioButton rbQrcodePay,
      @NonNull RadioButton rbScanPay, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout scanTypeLayout, @NonNull RadioGroup scanTypeRg,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.cameraRg = cameraRg;
    this.cancelBtn = cancelBtn;
    this.qfpayOptionsLayout = qfpayOptionsLayout;
    this.rbCameraBack = rbCameraBack;
    this.rbCameraFront = rbCameraFront;
    this.rbQrcodePay = rbQrcodePay;
    this.rbScanPay = rbScanPay;
    this.recyclerView = recyclerView;
    this.scanTypeLayout = scanTypeLayout;
    this.scanTypeRg = scanTypeRg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYedPayGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root is not added to any container and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYedPayGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. addView then attaches it
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_yed_pay_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYedPayGatewayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id naming it.
    int id;
    // Lookups go from cameraLayout first to titleTv last. If cancelBtn and titleTv are both
    // missing, the exception names cancelBtn, because the block exits at the third lookup.
    missingId: {
      id = R.id.cameraLayout;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.cameraRg;
      RadioGroup cameraRg = ViewBindings.findChildViewById(rootView, id);
      if (cameraRg == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.qfpayOptionsLayout;
      LinearLayout qfpayOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (qfpayOptionsLayout == null) {
        break missingId;
      }

      id = R.id.rbCameraBack;
      RadioButton rbCameraBack = ViewBindings.findChildViewById(rootView, id);
      if (rbCameraBack == null) {
        break missingId;
      }

      id = R.id.rbCameraFront;
      RadioButton rbCameraFront = ViewBindings.findChildViewById(rootView, id);
      if (rbCameraFront == null) {
        break missingId;
      }

      id = R.id.rbQrcodePay;
      RadioButton rbQrcodePay = ViewBindings.findChildViewById(rootView, id);
      if (rbQrcodePay == null) {
        break missingId;
      }

      id = R.id.rbScanPay;
      RadioButton rbScanPay = ViewBindings.findChildViewById(rootView, id);
      if (rbScanPay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById casts to the declared type. A view with id recyclerView of another class
      // therefore throws ClassCastException here instead of reaching the null check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanTypeLayout;
      LinearLayout scanTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeLayout == null) {
        break missingId;
      }

      id = R.id.scanTypeRg;
      RadioGroup scanTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeRg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the root must also be a
      // LinearLayout for the cast.
      return new DialogYedPayGatewayBinding((LinearLayout) rootView, cameraLayout, cameraRg,
          cancelBtn, qfpayOptionsLayout, rbCameraBack, rbCameraFront, rbQrcodePay, rbScanPay,
          recyclerView, scanTypeLayout, scanTypeRg, titleTv);
    }
    // id names the lookup that failed, and getResourceName yields its package:id/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
