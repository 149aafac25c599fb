/*
 * Holds typed references to the six views with ids in the dialog_create_shop_account layout.
 * inflate builds the tree and passes the root to bind. bind looks up the ids in order and either
 * constructs the binding or throws, naming the first missing id. No state is kept beyond these
 * final references.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.dialog_create_shop_account: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class DialogCreateShopAccountBinding implements ViewBinding {
  /**
   * Root of the layout. It is cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView pwdTv;

  @NonNull
  public final Button saveToPhoneBtn;

  /**
   * Typed as a plain View, so any kind of view with this id satisfies the lookup, and only View
   * methods are available on it.
   */
  @NonNull
  public final View saveView;

  @NonNull
  public final TextView shopNameTv;

  /**
   * Private and called only by bind after all six lookups succeed, so every field is non-null.
   */
  private DialogCreateShopAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTv, @NonNull ImageView closeBtn, @NonNull TextView pwdTv,
      @NonNull Button saveToPhoneBtn, @NonNull View saveView, @NonNull TextView shopNameTv) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.closeBtn = closeBtn;
    this.pwdTv = pwdTv;
    this.saveToPhoneBtn = saveToPhoneBtn;
    this.saveView = saveView;
    this.shopNameTv = shopNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateShopAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateShopAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params. The view is added to it only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_create_shop_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root that contains every id below. Otherwise it throws
   * ClassCastException or the missing-view exception.
   */
  @NonNull
  public static DialogCreateShopAccountBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id names the view currently sought. A failed lookup breaks out with id unchanged, so the
    // code after the block knows which view was missing.
    missingId: {
      id = R.id.accountTv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.pwdTv;
      TextView pwdTv = ViewBindings.findChildViewById(rootView, id);
      if (pwdTv == null) {
        break missingId;
      }

      id = R.id.saveToPhoneBtn;
      Button saveToPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveToPhoneBtn == null) {
        break missingId;
      }

      id = R.id.saveView;
      // Because the declared type is View, this lookup can only fail by the id being absent, not
      // by the view's class.
      View saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.shopNameTv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      // Only reached once all six views are found. The arguments follow the constructor's order.
      return new DialogCreateShopAccountBinding((LinearLayout) rootView, accountTv, closeBtn, pwdTv,
          saveToPhoneBtn, saveView, shopNameTv);
    }
    // For example, if closeBtn is missing, the name has the form package:id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
