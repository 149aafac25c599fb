/*
 * Turns R.layout.activity_reset_password into a holder with typed references to six EditText
 * inputs, imageCodeIv, immediateCreateShopBtn and the custom SmsButton smsCodeBtn. The inflate
 * overloads hand the new root to bind. bind finds all nine views in alphabetical order of id and
 * constructs the holder only after the last one is found. The first missing id ends the search
 * with a NullPointerException that names it.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.SmsButton;

/**
 * View binding for R.layout.activity_reset_password: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; because of the unchecked cast in bind, the layout root must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final EditText imageCodeEt;

  @NonNull
  public final ImageView imageCodeIv;

  @NonNull
  public final Button immediateCreateShopBtn;

  @NonNull
  public final EditText passConfirmEt;

  @NonNull
  public final EditText passEt;

  @NonNull
  public final EditText phoneEt;

  /**
   * Custom class; if the view under R.id.smsCodeBtn is of another class, the assignment in bind
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SmsButton smsCodeBtn;

  @NonNull
  public final EditText smsCodeEt;

  /**
   * Private, so every instance has passed the nine checks in bind and all ten fields are non-null.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText accountEt,
      @NonNull EditText imageCodeEt, @NonNull ImageView imageCodeIv,
      @NonNull Button immediateCreateShopBtn, @NonNull EditText passConfirmEt,
      @NonNull EditText passEt, @NonNull EditText phoneEt, @NonNull SmsButton smsCodeBtn,
      @NonNull EditText smsCodeEt) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.imageCodeEt = imageCodeEt;
    this.imageCodeIv = imageCodeIv;
    this.immediateCreateShopBtn = immediateCreateShopBtn;
    this.passConfirmEt = passConfirmEt;
    this.passEt = passEt;
    this.phoneEt = phoneEt;
    this.smsCodeBtn = smsCodeBtn;
    this.smsCodeEt = smsCodeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params here; attaching, if requested, happens through addView, so
    // bind still gets the inflated root.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each failed lookup breaks out with id set to that view's id, e.g. a layout missing passEt
    // and smsCodeEt stops at passEt and never looks up phoneEt, smsCodeBtn or smsCodeEt.
    missingId: {
      id = R.id.accountEt;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.imageCodeEt;
      EditText imageCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (imageCodeEt == null) {
        break missingId;
      }

      id = R.id.imageCodeIv;
      ImageView imageCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (imageCodeIv == null) {
        break missingId;
      }

      id = R.id.immediateCreateShopBtn;
      Button immediateCreateShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (immediateCreateShopBtn == null) {
        break missingId;
      }

      id = R.id.passConfirmEt;
      EditText passConfirmEt = ViewBindings.findChildViewById(rootView, id);
      if (passConfirmEt == null) {
        break missingId;
      }

      id = R.id.passEt;
      EditText passEt = ViewBindings.findChildViewById(rootView, id);
      if (passEt == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.smsCodeBtn;
      SmsButton smsCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeBtn == null) {
        break missingId;
      }

      id = R.id.smsCodeEt;
      EditText smsCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEt == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((LinearLayout) rootView, accountEt, imageCodeEt,
          imageCodeIv, immediateCreateShopBtn, passConfirmEt, passEt, phoneEt, smsCodeBtn,
          smsCodeEt);
    }
    // The resource name turns the int id into readable package:id/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
