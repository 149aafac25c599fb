/*
 * Binds the tree of R.layout.dialog_sms_code to typed fields: an ImageView, three TextViews, an
 * SmsButton and a VerificationCodeInput under a RelativeLayout root. The inflate overloads inflate
 * the layout and pass the result to bind. bind checks all six ids in order and calls the private
 * constructor only when none is absent.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.SmsButton;
import com.talvatia.pay.saas.views.vip.VerificationCodeInput;

public final class DialogSmsCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast needs the top element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final SmsButton smsCodeBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final VerificationCodeInput verificationSmsView;

  /**
   * Private, fed only by bind after all six lookups succeed.
   */
  private DialogSmsCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView phoneTv, @NonNull TextView skipBtn, @NonNull SmsButton smsCodeBtn,
      @NonNull TextView titleTv, @NonNull VerificationCodeInput verificationSmsView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.phoneTv = phoneTv;
    this.skipBtn = skipBtn;
    this.smsCodeBtn = smsCodeBtn;
    this.titleTv = titleTv;
    this.verificationSmsView = verificationSmsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.smsCodeBtn;
      SmsButton smsCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.verificationSmsView;
      VerificationCodeInput verificationSmsView = ViewBindings.findChildViewById(rootView, id);
      if (verificationSmsView == null) {
        break missingId;
      }

      // All six lookups returned a view, so no field of the result is null.
      return new DialogSmsCodeBinding((RelativeLayout) rootView, closeIv, phoneTv, skipBtn,
          smsCodeBtn, titleTv, verificationSmsView);
    }
    // With verificationSmsView absent, the message ends in id/verificationSmsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
