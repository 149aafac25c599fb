/*
 * Binds one order-product row in the cart, whose LinearLayout root carries twenty-two required
 * children. These include action images, name, price, count and promotion texts, containers and a
 * nested ListViewForScrollView. inflate creates the row without attaching it, attaches it on
 * request, and passes it to bind. bind resolves the children one by one in a fixed order and
 * builds the binding only when every one was found. If any is absent it stops at that point and
 * throws with that child's resource name, so no binding with missing references is ever returned.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.ListViewForScrollView;

public final class ItemLayoutCartOrderNewProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image child bound under the ID addBtn; like every field here it is non-null once bind
   * succeeds.
   */
  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView descBtn;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView dishCashierNameTv;

  /**
   * Container child bound as a LinearLayout, so the view under this ID must be that type or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout midLl;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final TextView noInMinCostAmtTv;

  @NonNull
  public final ImageView payDoneIv;

  /**
   * Nested list for the package contents, typed as the app's own ListViewForScrollView; the lookup
   * casts to that type, so the layout must use that class under this ID.
   */
  @NonNull
  public final ListViewForScrollView pckProductListView;

  @NonNull
  public final TextView practiceInfo;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView productRemarkTv;

  @NonNull
  public final TextView promotionInfoTv;

  @NonNull
  public final TextView promotionTv;

  /**
   * Bound as a LinearLayout under the ID rightFl, so the layout must declare it as a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout rightFl;

  @NonNull
  public final LinearLayout rowActionLayout;

  @NonNull
  public final ImageView showPckBtn;

  /**
   * Plain View found under the ID view_line, the one field here whose ID is written with an
   * underscore.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes the root plus twenty-two children in alphabetical order of their IDs. Several neighbours
   * share a type, so arguments in the wrong order would compile and silently swap fields.
   */
  private ItemLayoutCartOrderNewProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addBtn, @NonNull TextView countTv, @NonNull TextView couponTv,
      @NonNull ImageView deleteIv, @NonNull ImageView descBtn, @NonNull TextView discountTv,
      @NonNull TextView dishCashierNameTv, @NonNull LinearLayout midLl,
      @NonNull LinearLayout nameLl, @NonNull TextView noInMinCostAmtTv,
      @NonNull ImageView payDoneIv, @NonNull ListViewForScrollView pckProductListView,
      @NonNull TextView practiceInfo, @NonNull TextView priceTv, @NonNull TextView productNameTv,
      @NonNull TextView productRemarkTv, @NonNull TextView promotionInfoTv,
      @NonNull TextView promotionTv, @NonNull LinearLayout rightFl,
      @NonNull LinearLayout rowActionLayout, @NonNull ImageView showPckBtn, @NonNull View viewLine) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.countTv = countTv;
    this.couponTv = couponTv;
    this.deleteIv = deleteIv;
    this.descBtn = descBtn;
    this.discountTv = discountTv;
    this.dishCashierNameTv = dishCashierNameTv;
    this.midLl = midLl;
    this.nameLl = nameLl;
    this.noInMinCostAmtTv = noInMinCostAmtTv;
    this.payDoneIv = payDoneIv;
    this.pckProductListView = pckProductListView;
    this.practiceInfo = practiceInfo;
    this.priceTv = priceTv;
    this.productNameTv = productNameTv;
    this.productRemarkTv = productRemarkTv;
    this.promotionInfoTv = promotionInfoTv;
    this.promotionTv = promotionTv;
    this.rightFl = rightFl;
    this.rowActionLayout = rowActionLayout;
    this.showPckBtn = showPckBtn;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCartOrderNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutCartOrderNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true requires a non-null parent
    // because the next step adds the row to it.
    View root = inflater.inflate(R.layout.item_layout_cart_order_new_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCartOrderNewProductBinding bind(@NonNull View rootView) {
    // Always holds the ID of the current lookup, so the code after the block reports the exact
    // child that failed.
    int id;
    // Twenty-two checks run in order and each one exits the block on null. If descBtn, the fifth,
    // is absent, only addBtn, countTv, couponTv and deleteIv have been found, id holds the descBtn
    // ID, and the other seventeen are skipped.
    missingId: {
      id = R.id.addBtn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.couponTv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.descBtn;
      ImageView descBtn = ViewBindings.findChildViewById(rootView, id);
      if (descBtn == null) {
        break missingId;
      }

      id = R.id.discountTv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.dishCashierNameTv;
      TextView dishCashierNameTv = ViewBindings.findChildViewById(rootView, id);
      if (dishCashierNameTv == null) {
        break missingId;
      }

      id = R.id.midLl;
      LinearLayout midLl = ViewBindings.findChildViewById(rootView, id);
      if (midLl == null) {
        break missingId;
      }

      id = R.id.nameLl;
      LinearLayout nameLl = ViewBindings.findChildViewById(rootView, id);
      if (nameLl == null) {
        break missingId;
      }

      id = R.id.noInMinCostAmtTv;
      TextView noInMinCostAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (noInMinCostAmtTv == null) {
        break missingId;
      }

      id = R.id.payDoneIv;
      ImageView payDoneIv = ViewBindings.findChildViewById(rootView, id);
      if (payDoneIv == null) {
        break missingId;
      }

      id = R.id.pckProductListView;
      // The typed lookup expects a ListViewForScrollView here; a different view class under this
      // ID would not match this field's type.
      ListViewForScrollView pckProductListView = ViewBindings.findChildViewById(rootView, id);
      if (pckProductListView == null) {
        break missingId;
      }

      id = R.id.practiceInfo;
      TextView practiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (practiceInfo == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.productRemarkTv;
      TextView productRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (productRemarkTv == null) {
        break missingId;
      }

      id = R.id.promotionInfoTv;
      TextView promotionInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (promotionInfoTv == null) {
        break missingId;
      }

      id = R.id.promotionTv;
      TextView promotionTv = ViewBindings.findChildViewById(rootView, id);
      if (promotionTv == null) {
        break missingId;
      }

      id = R.id.rightFl;
      LinearLayout rightFl = ViewBindings.findChildViewById(rootView, id);
      if (rightFl == null) {
        break missingId;
      }

      id = R.id.rowActionLayout;
      LinearLayout rowActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowActionLayout == null) {
        break missingId;
      }

      id = R.id.showPckBtn;
      ImageView showPckBtn = ViewBindings.findChildViewById(rootView, id);
      if (showPckBtn == null) {
        break missingId;
      }

      // Last of the twenty-two checks, so a miss here means every other child was already found.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null; the root cast throws
      // ClassCastException if the view is not a LinearLayout.
      return new ItemLayoutCartOrderNewProductBinding((LinearLayout) rootView, addBtn, countTv,
          couponTv, deleteIv, descBtn, discountTv, dishCashierNameTv, midLl, nameLl,
          noInMinCostAmtTv, payDoneIv, pckProductListView, practiceInfo, priceTv, productNameTv,
          productRemarkTv, promotionInfoTv, promotionTv, rightFl, rowActionLayout, showPckBtn,
          viewLine);
    }
    // Resolves the failing ID to its resource name for the exception thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
