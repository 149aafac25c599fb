/*
 * Gives typed access to the shop_pwd_setting layout: a FrameLayout root with a password EditText
 * and a permission TextView. inflate builds the tree and hands it to bind. bind resolves both
 * children by id and builds the object only when both exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find, so a returned binding never holds a
 * null field.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ShopPwdSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView permissionTv;

  private ShopPwdSettingBinding(@NonNull FrameLayout rootView, @NonNull EditText passwordEt,
      @NonNull TextView permissionTv) {
    this.rootView = rootView;
    this.passwordEt = passwordEt;
    this.permissionTv = permissionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPwdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPwdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent; the
    // actual attach happens only through addView, so attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.shop_pwd_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPwdSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the code after this block with id still set to the failed
    // lookup, so the message names that view; for example, if permissionTv is absent the message
    // names permissionTv.
    missingId: {
      id = R.id.passwordEt;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.permissionTv;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ShopPwdSettingBinding((FrameLayout) rootView, passwordEt, permissionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
