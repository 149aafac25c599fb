/*
 * Wraps the item_tax_fee_goods layout, a LinearLayout holding a CheckBox and four text views, in
 * one object with a field per view. Each inflate path ends in bind, which looks the views up in
 * the fixed order exemptCheckBox, formulaTv, goodsAmtTv, goodsNameTv, taxAmtTv and stops at the
 * first one not found. Only a root with all five yields a binding. On failure, the last assigned
 * id becomes a readable resource name in the exception.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemTaxFeeGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox exemptCheckBox;

  @NonNull
  public final TextView formulaTv;

  @NonNull
  public final TextView goodsAmtTv;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView taxAmtTv;

  private ItemTaxFeeGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox exemptCheckBox, @NonNull TextView formulaTv,
      @NonNull TextView goodsAmtTv, @NonNull TextView goodsNameTv, @NonNull TextView taxAmtTv) {
    this.rootView = rootView;
    this.exemptCheckBox = exemptCheckBox;
    this.formulaTv = formulaTv;
    this.goodsAmtTv = goodsAmtTv;
    this.goodsNameTv = goodsNameTv;
    this.taxAmtTv = taxAmtTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxFeeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxFeeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachToRoot stays false. The
    // addView below attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tax_fee_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxFeeGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides the reported id: if both exemptCheckBox and taxAmtTv are absent, only
      // exemptCheckBox is named.
      id = R.id.exemptCheckBox;
      CheckBox exemptCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (exemptCheckBox == null) {
        break missingId;
      }

      id = R.id.formulaTv;
      TextView formulaTv = ViewBindings.findChildViewById(rootView, id);
      if (formulaTv == null) {
        break missingId;
      }

      id = R.id.goodsAmtTv;
      TextView goodsAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmtTv == null) {
        break missingId;
      }

      id = R.id.goodsNameTv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.taxAmtTv;
      TextView taxAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (taxAmtTv == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a LinearLayout for this cast.
      return new ItemTaxFeeGoodsBinding((LinearLayout) rootView, exemptCheckBox, formulaTv,
          goodsAmtTv, goodsNameTv, taxAmtTv);
    }
    // Converts the numeric id into its package:id/entry name, so the message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
