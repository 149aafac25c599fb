/*
 * Ties the retail cart product item layout, a ConstraintLayout root and nine child views, to final
 * fields so callers reach them without their own lookups. Both inflate overloads build the tree
 * and pass it to bind, which searches for each child by id in field order. Only when all nine are
 * found does it call the private constructor. The first missing id ends the search with a
 * NullPointerException that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemLayoutRetailCartProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView descBtn;

  @NonNull
  public final ImageView ivProductImg;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final LinearLayout rightFl;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvSubTotal;

  /**
   * Private, so bind is the only way in, and it calls this only with nine non-null views.
   */
  private ItemLayoutRetailCartProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBtn, @NonNull TextView countTv, @NonNull ImageView deleteIv,
      @NonNull ImageView descBtn, @NonNull ImageView ivProductImg, @NonNull TextView productNameTv,
      @NonNull LinearLayout rightFl, @NonNull TextView tvPriceUnit, @NonNull TextView tvSubTotal) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.countTv = countTv;
    this.deleteIv = deleteIv;
    this.descBtn = descBtn;
    this.ivProductImg = ivProductImg;
    this.productNameTv = productNameTv;
    this.rightFl = rightFl;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSubTotal = tvSubTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutRetailCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRetailCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only shapes the layout params.
    // The addView below attaches when asked, and that call throws if parent is null.
    View root = inflater.inflate(R.layout.item_layout_retail_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutRetailCartProductBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    // id always holds the id being checked, so a break leaves it naming the view that was not
    // found.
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

      id = R.id.ivProductImg;
      ImageView ivProductImg = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImg == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.rightFl;
      LinearLayout rightFl = ViewBindings.findChildViewById(rootView, id);
      if (rightFl == null) {
        break missingId;
      }

      id = R.id.tvPriceUnit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemLayoutRetailCartProductBinding((ConstraintLayout) rootView, addBtn, countTv,
          deleteIv, descBtn, ivProductImg, productNameTv, rightFl, tvPriceUnit, tvSubTotal);
    }
    // Example: a tree lacking only tvPriceUnit and tvSubTotal passes seven checks and stops at
    // tvPriceUnit. The message carries that resource name, not tvSubTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
