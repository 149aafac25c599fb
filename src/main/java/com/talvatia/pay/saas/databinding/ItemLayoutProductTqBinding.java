/*
 * Ties the product item layout's CardView root and ten child views to final fields so callers
 * reach them without their own lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id and calls the private constructor only when all ten were
 * found; otherwise it throws a NullPointerException naming the first missing id. The fields are
 * set once, so an instance stays tied to one tree.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.RoundedCornerImageView;

public final class ItemLayoutProductTqBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView hyIv;

  @NonNull
  public final RelativeLayout memberPriceRl;

  @NonNull
  public final TextView memberPriceTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView orderedCountImage;

  @NonNull
  public final RoundedCornerImageView picIv;

  @NonNull
  public final LinearLayout pirceLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView tvSellOut;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a view.
   */
  private ItemLayoutProductTqBinding(@NonNull CardView rootView, @NonNull TextView countTv,
      @NonNull ImageView hyIv, @NonNull RelativeLayout memberPriceRl,
      @NonNull TextView memberPriceTv, @NonNull TextView nameTv,
      @NonNull TextView orderedCountImage, @NonNull RoundedCornerImageView picIv,
      @NonNull LinearLayout pirceLl, @NonNull TextView priceTv, @NonNull TextView tvSellOut) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.hyIv = hyIv;
    this.memberPriceRl = memberPriceRl;
    this.memberPriceTv = memberPriceTv;
    this.nameTv = nameTv;
    this.orderedCountImage = orderedCountImage;
    this.picIv = picIv;
    this.pirceLl = pirceLl;
    this.priceTv = priceTv;
    this.tvSellOut = tvSellOut;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutProductTqBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutProductTqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent to build layout params. The
    // addView below does the attaching, and with attachToParent true a null parent makes that call
    // throw.
    View root = inflater.inflate(R.layout.item_layout_product_tq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutProductTqBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    // Each step sets id before its lookup, so a failing check breaks out with id naming exactly
    // the view that was not found.
    missingId: {
      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.hyIv;
      ImageView hyIv = ViewBindings.findChildViewById(rootView, id);
      if (hyIv == null) {
        break missingId;
      }

      id = R.id.memberPriceRl;
      RelativeLayout memberPriceRl = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceRl == null) {
        break missingId;
      }

      id = R.id.memberPriceTv;
      TextView memberPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.orderedCountImage;
      TextView orderedCountImage = ViewBindings.findChildViewById(rootView, id);
      if (orderedCountImage == null) {
        break missingId;
      }

      id = R.id.picIv;
      RoundedCornerImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.pirceLl;
      LinearLayout pirceLl = ViewBindings.findChildViewById(rootView, id);
      if (pirceLl == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.tvSellOut;
      TextView tvSellOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSellOut == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the cast needs the passed root to be a
      // CardView, else a ClassCastException is thrown.
      return new ItemLayoutProductTqBinding((CardView) rootView, countTv, hyIv, memberPriceRl,
          memberPriceTv, nameTv, orderedCountImage, picIv, pirceLl, priceTv, tvSellOut);
    }
    // Example: if picIv and priceTv are both absent, the checks stop at picIv because it comes
    // first. The message then ends with the name of R.id.picIv, in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
