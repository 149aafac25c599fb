/*
 * Binds the views of a product setting section in a LinearLayout root: a switch, a LinearLayout
 * holding content, a number field and a radio group with two radio buttons. inflate builds the
 * layout and passes its root to bind. bind looks up the six views in a fixed order and only then
 * calls the private constructor.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * Every public field is non-null for the instance's life, because the only constructor is private
 * and is called from bind after every lookup has returned a view.
 */
public final class ViewProductBidianSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch bidianSw;

  @NonNull
  public final LinearLayout bidianContentLl;

  @NonNull
  public final EditText fenNumEt;

  @NonNull
  public final RadioGroup scopeRg;

  @NonNull
  public final RadioButton eatInRb;

  @NonNull
  public final RadioButton allScopeRb;

  private ViewProductBidianSettingBinding(@NonNull LinearLayout rootView, @NonNull Switch bidianSw, @NonNull LinearLayout bidianContentLl, @NonNull EditText fenNumEt, @NonNull RadioGroup scopeRg, @NonNull RadioButton eatInRb, @NonNull RadioButton allScopeRb) {
    this.rootView = rootView;
    this.bidianSw = bidianSw;
    this.bidianContentLl = bidianContentLl;
    this.fenNumEt = fenNumEt;
    this.scopeRg = scopeRg;
    this.eatInRb = eatInRb;
    this.allScopeRb = allScopeRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductBidianSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductBidianSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and the add below happens only
    // when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_product_bidian_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductBidianSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so the failure path can name it. If eatInRb and allScopeRb are
    // both absent, the first four lookups succeed and the message names eatInRb.
    missingId: {
      id = R.id.bidianSw;
      Switch bidianSw = ViewBindings.findChildViewById(rootView, id);
      if (bidianSw == null) {
        break missingId;
      }

      id = R.id.bidianContentLl;
      // bidianContentLl is a nested LinearLayout found by id like the others. A view with this id
      // of another class makes this assignment throw ClassCastException.
      LinearLayout bidianContentLl = ViewBindings.findChildViewById(rootView, id);
      if (bidianContentLl == null) {
        break missingId;
      }

      id = R.id.fenNumEt;
      EditText fenNumEt = ViewBindings.findChildViewById(rootView, id);
      if (fenNumEt == null) {
        break missingId;
      }

      id = R.id.scopeRg;
      RadioGroup scopeRg = ViewBindings.findChildViewById(rootView, id);
      if (scopeRg == null) {
        break missingId;
      }

      // The two radio buttons are looked up under the root like any other view, and bind does not
      // check that they sit inside scopeRg.
      id = R.id.eatInRb;
      RadioButton eatInRb = ViewBindings.findChildViewById(rootView, id);
      if (eatInRb == null) {
        break missingId;
      }

      id = R.id.allScopeRb;
      RadioButton allScopeRb = ViewBindings.findChildViewById(rootView, id);
      if (allScopeRb == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ViewProductBidianSettingBinding((LinearLayout) rootView, bidianSw, bidianContentLl, fenNumEt, scopeRg, eatInRb, allScopeRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
