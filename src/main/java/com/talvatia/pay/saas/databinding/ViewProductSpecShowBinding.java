/*
 * Holds the fifteen views of the product spec and price section under a LinearLayout root. These
 * are price and member price fields with their unit labels, several LinearLayout groups, a spec
 * list and two action labels. Each inflate overload builds the layout and passes the root to bind.
 * bind looks up every view in a fixed order and builds the instance only when all fifteen are
 * found, throwing at the first gap otherwise.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.view_product_spec_show: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewProductSpecShowBinding implements ViewBinding {
  /**
   * getRoot returns this view typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editSpecTv;

  @NonNull
  public final EditText linePriceET;

  @NonNull
  public final LinearLayout linePriceLl;

  @NonNull
  public final TextView lineUnitTv;

  @NonNull
  public final LinearLayout memberPriceLl;

  @NonNull
  public final EditText priceET;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceUnitTv;

  @NonNull
  public final LinearLayout specGoodsLl;

  @NonNull
  public final LinearLayout specLl;

  @NonNull
  public final RecyclerView specRw;

  @NonNull
  public final TextView specVipPriceUnintTv;

  @NonNull
  public final EditText vipPointEt;

  @NonNull
  public final EditText vipPriceEt;

  @NonNull
  public final TextView addSpecShowTx;

  /**
   * Parameters come in runs of the same type: five LinearLayouts, four EditTexts, five TextViews
   * and one RecyclerView. A swapped pair of arguments at the call in bind would still compile and
   * leave two fields pointing at each other's views.
   */
  private ViewProductSpecShowBinding(@NonNull LinearLayout rootView, @NonNull TextView editSpecTv,
      @NonNull EditText linePriceET, @NonNull LinearLayout linePriceLl,
      @NonNull TextView lineUnitTv, @NonNull LinearLayout memberPriceLl, @NonNull EditText priceET,
      @NonNull LinearLayout priceLl, @NonNull TextView priceUnitTv,
      @NonNull LinearLayout specGoodsLl, @NonNull LinearLayout specLl, @NonNull RecyclerView specRw,
      @NonNull TextView specVipPriceUnintTv, @NonNull EditText vipPointEt,
      @NonNull EditText vipPriceEt, @NonNull TextView addSpecShowTx) {
    this.rootView = rootView;
    this.editSpecTv = editSpecTv;
    this.linePriceET = linePriceET;
    this.linePriceLl = linePriceLl;
    this.lineUnitTv = lineUnitTv;
    this.memberPriceLl = memberPriceLl;
    this.priceET = priceET;
    this.priceLl = priceLl;
    this.priceUnitTv = priceUnitTv;
    this.specGoodsLl = specGoodsLl;
    this.specLl = specLl;
    this.specRw = specRw;
    this.specVipPriceUnintTv = specVipPriceUnintTv;
    this.vipPointEt = vipPointEt;
    this.vipPriceEt = vipPriceEt;
    this.addSpecShowTx = addSpecShowTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductSpecShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductSpecShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate so parent can supply layout params either way. attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_product_spec_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductSpecShowBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The fifteen lookups run in the order of the constructor's parameters. If everything up to
    // specLl exists but specRw does not, ten lookups succeed, id ends as R.id.specRw, and the last
    // four views are never searched.
    missingId: {
      id = R.id.editSpecTv;
      // Each lookup searches only the root's children, and it returns null for every id when the
      // root is not a ViewGroup. In that case this first step already reports editSpecTv.
      TextView editSpecTv = ViewBindings.findChildViewById(rootView, id);
      if (editSpecTv == null) {
        break missingId;
      }

      id = R.id.linePriceET;
      EditText linePriceET = ViewBindings.findChildViewById(rootView, id);
      if (linePriceET == null) {
        break missingId;
      }

      id = R.id.linePriceLl;
      LinearLayout linePriceLl = ViewBindings.findChildViewById(rootView, id);
      if (linePriceLl == null) {
        break missingId;
      }

      id = R.id.lineUnitTv;
      TextView lineUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (lineUnitTv == null) {
        break missingId;
      }

      id = R.id.memberPriceLl;
      LinearLayout memberPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceLl == null) {
        break missingId;
      }

      id = R.id.priceET;
      EditText priceET = ViewBindings.findChildViewById(rootView, id);
      if (priceET == null) {
        break missingId;
      }

      id = R.id.priceLl;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.priceUnitTv;
      TextView priceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitTv == null) {
        break missingId;
      }

      id = R.id.specGoodsLl;
      LinearLayout specGoodsLl = ViewBindings.findChildViewById(rootView, id);
      if (specGoodsLl == null) {
        break missingId;
      }

      id = R.id.specLl;
      LinearLayout specLl = ViewBindings.findChildViewById(rootView, id);
      if (specLl == null) {
        break missingId;
      }

      id = R.id.specRw;
      // The only RecyclerView lookup. A view with this id of another class makes the generic
      // assignment throw ClassCastException instead of breaking out.
      RecyclerView specRw = ViewBindings.findChildViewById(rootView, id);
      if (specRw == null) {
        break missingId;
      }

      id = R.id.specVipPriceUnintTv;
      TextView specVipPriceUnintTv = ViewBindings.findChildViewById(rootView, id);
      if (specVipPriceUnintTv == null) {
        break missingId;
      }

      id = R.id.vipPointEt;
      EditText vipPointEt = ViewBindings.findChildViewById(rootView, id);
      if (vipPointEt == null) {
        break missingId;
      }

      id = R.id.vipPriceEt;
      EditText vipPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceEt == null) {
        break missingId;
      }

      id = R.id.addSpecShowTx;
      TextView addSpecShowTx = ViewBindings.findChildViewById(rootView, id);
      if (addSpecShowTx == null) {
        break missingId;
      }

      // All fifteen locals are non-null here. Their order must match the constructor's, and the
      // cast throws ClassCastException for a root that is not a LinearLayout.
      return new ViewProductSpecShowBinding((LinearLayout) rootView, editSpecTv, linePriceET,
          linePriceLl, lineUnitTv, memberPriceLl, priceET, priceLl, priceUnitTv, specGoodsLl,
          specLl, specRw, specVipPriceUnintTv, vipPointEt, vipPriceEt, addSpecShowTx);
    }
    // Only one id is ever reported, even when several views are absent. A gap in a later view
    // shows up only after the earlier ones are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
