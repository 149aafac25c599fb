/*
 * Binds the od_item_price_product_layout_for_detail resource with the same five TextView fields,
 * lookup order and failure handling as OdItemPriceProductLayoutBinding. It differs only in the
 * layout it inflates. inflate creates the LinearLayout root detached, attaches it on request and
 * passes it to bind. bind returns a binding only when countTv, nameTv, orderCreaterTv, priceTv and
 * productRemarkTv are all present, and otherwise throws for the first missing one.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class OdItemPriceProductLayoutForDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView orderCreaterTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productRemarkTv;

  /**
   * Private, so every instance comes from bind after all five lookups succeeded.
   */
  private OdItemPriceProductLayoutForDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTv, @NonNull TextView nameTv, @NonNull TextView orderCreaterTv,
      @NonNull TextView priceTv, @NonNull TextView productRemarkTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.nameTv = nameTv;
    this.orderCreaterTv = orderCreaterTv;
    this.priceTv = priceTv;
    this.productRemarkTv = productRemarkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdItemPriceProductLayoutForDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdItemPriceProductLayoutForDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the detail row rather
    // than the parent, and bind must get that row.
    View root = inflater.inflate(R.layout.od_item_price_product_layout_for_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdItemPriceProductLayoutForDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message after the block names the view that failed, such as
    // R.id.orderCreaterTv when only that child is absent.
    int id;
    missingId: {
      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.orderCreaterTv;
      TextView orderCreaterTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCreaterTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productRemarkTv;
      TextView productRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (productRemarkTv == null) {
        break missingId;
      }

      return new OdItemPriceProductLayoutForDetailBinding((LinearLayout) rootView, countTv, nameTv,
          orderCreaterTv, priceTv, productRemarkTv);
    }
    // getResourceName on the stored id produces the readable name placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
