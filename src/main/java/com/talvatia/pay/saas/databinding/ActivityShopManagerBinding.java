/*
 * Binds the shop-management screen: shop name, phone, site, contact and permission texts, the shop
 * image, a run switch, sales-channel labels, eat-in and take-out rows, and an edit link. inflate
 * builds the tree and delegates to bind. bind walks fifteen ids in a fixed order and records each
 * id before its lookup. A null result jumps straight to the error path with that id. If all are
 * found, the views are passed positionally to the private constructor, which is the only place
 * instances are made.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.activity_shop_manager: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityShopManagerBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eatInLl;

  @NonNull
  public final TextView editShopTv;

  @NonNull
  public final TextView sellChannelCasiherTv;

  @NonNull
  public final TextView sellChannelXCXTangTv;

  @NonNull
  public final TextView sellChannelXCXWaiMaiTv;

  @NonNull
  public final TextView shopContracterTv;

  @NonNull
  public final ImageView shopImgIv;

  @NonNull
  public final TextView shopModelTitleTv;

  @NonNull
  public final TextView shopModelTv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final TextView shopPermissionTv;

  @NonNull
  public final TextView shopPhoneTv;

  /**
   * Typed as the framework android.widget.Switch, so the view with id shopRunSw must be that class
   * or a subclass of it.
   */
  @NonNull
  public final Switch shopRunSw;

  @NonNull
  public final TextView shopSiteTv;

  @NonNull
  public final LinearLayout takeOutLl;

  /**
   * Twelve of the parameters are TextViews, so the order at the call in bind is the only thing
   * keeping each text in its field.
   */
  private ActivityShopManagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout eatInLl,
      @NonNull TextView editShopTv, @NonNull TextView sellChannelCasiherTv,
      @NonNull TextView sellChannelXCXTangTv, @NonNull TextView sellChannelXCXWaiMaiTv,
      @NonNull TextView shopContracterTv, @NonNull ImageView shopImgIv,
      @NonNull TextView shopModelTitleTv, @NonNull TextView shopModelTv,
      @NonNull TextView shopNameTv, @NonNull TextView shopPermissionTv,
      @NonNull TextView shopPhoneTv, @NonNull Switch shopRunSw, @NonNull TextView shopSiteTv,
      @NonNull LinearLayout takeOutLl) {
    this.rootView = rootView;
    this.eatInLl = eatInLl;
    this.editShopTv = editShopTv;
    this.sellChannelCasiherTv = sellChannelCasiherTv;
    this.sellChannelXCXTangTv = sellChannelXCXTangTv;
    this.sellChannelXCXWaiMaiTv = sellChannelXCXWaiMaiTv;
    this.shopContracterTv = shopContracterTv;
    this.shopImgIv = shopImgIv;
    this.shopModelTitleTv = shopModelTitleTv;
    this.shopModelTv = shopModelTv;
    this.shopNameTv = shopNameTv;
    this.shopPermissionTv = shopPermissionTv;
    this.shopPhoneTv = shopPhoneTv;
    this.shopRunSw = shopRunSw;
    this.shopSiteTv = shopSiteTv;
    this.takeOutLl = takeOutLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attaching is left to the addView below while parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_shop_manager, parent, false);
    if (attachToParent) {
      // Only reached for attachToParent true; a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopManagerBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.eatInLl;
      // The lookup result is cast to this local's type, so a view with this id that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout eatInLl = ViewBindings.findChildViewById(rootView, id);
      if (eatInLl == null) {
        break missingId;
      }

      id = R.id.editShopTv;
      TextView editShopTv = ViewBindings.findChildViewById(rootView, id);
      if (editShopTv == null) {
        break missingId;
      }

      id = R.id.sellChannelCasiherTv;
      TextView sellChannelCasiherTv = ViewBindings.findChildViewById(rootView, id);
      if (sellChannelCasiherTv == null) {
        break missingId;
      }

      id = R.id.sellChannelXCXTangTv;
      TextView sellChannelXCXTangTv = ViewBindings.findChildViewById(rootView, id);
      if (sellChannelXCXTangTv == null) {
        break missingId;
      }

      id = R.id.sellChannelXCXWaiMaiTv;
      TextView sellChannelXCXWaiMaiTv = ViewBindings.findChildViewById(rootView, id);
      if (sellChannelXCXWaiMaiTv == null) {
        break missingId;
      }

      id = R.id.shopContracterTv;
      TextView shopContracterTv = ViewBindings.findChildViewById(rootView, id);
      if (shopContracterTv == null) {
        break missingId;
      }

      id = R.id.shopImgIv;
      ImageView shopImgIv = ViewBindings.findChildViewById(rootView, id);
      if (shopImgIv == null) {
        break missingId;
      }

      id = R.id.shopModelTitleTv;
      TextView shopModelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shopModelTitleTv == null) {
        break missingId;
      }

      id = R.id.shopModelTv;
      TextView shopModelTv = ViewBindings.findChildViewById(rootView, id);
      if (shopModelTv == null) {
        break missingId;
      }

      id = R.id.shopNameTv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.shopPermissionTv;
      TextView shopPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (shopPermissionTv == null) {
        break missingId;
      }

      id = R.id.shopPhoneTv;
      TextView shopPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoneTv == null) {
        break missingId;
      }

      id = R.id.shopRunSw;
      // Same rule as the field: a different switch class under this id fails the cast.
      Switch shopRunSw = ViewBindings.findChildViewById(rootView, id);
      if (shopRunSw == null) {
        break missingId;
      }

      id = R.id.shopSiteTv;
      TextView shopSiteTv = ViewBindings.findChildViewById(rootView, id);
      if (shopSiteTv == null) {
        break missingId;
      }

      id = R.id.takeOutLl;
      LinearLayout takeOutLl = ViewBindings.findChildViewById(rootView, id);
      if (takeOutLl == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the root itself must be a LinearLayout.
      return new ActivityShopManagerBinding((LinearLayout) rootView, eatInLl, editShopTv,
          sellChannelCasiherTv, sellChannelXCXTangTv, sellChannelXCXWaiMaiTv, shopContracterTv,
          shopImgIv, shopModelTitleTv, shopModelTv, shopNameTv, shopPermissionTv, shopPhoneTv,
          shopRunSw, shopSiteTv, takeOutLl);
    }
    // Example: with every view present except shopPhoneTv, the loop stops there and this yields a
    // name ending in id/shopPhoneTv.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so callers catching a bad layout must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
