/*
 * Exposes the six views of a ConstraintLayout row, two ImageViews and four TextViews, as typed
 * fields. inflate loads item_product_info_spec_item_linear_2, adds the root to parent only when
 * attachToParent is true, then calls bind. bind finds each child by id in declaration order and
 * returns an instance only when all six exist. Its ids and view types match
 * ItemProductInfoSpecItemLinearBinding, so the two differ only in the layout inflate loads.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemProductInfoSpecItemLinear2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * addCountTv and decCountTv are ImageViews, so they take drawables and clicks, not setText.
   */
  @NonNull
  public final ImageView addCountTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final ImageView decCountTv;

  @NonNull
  public final TextView goodsCountTv;

  @NonNull
  public final TextView recommendTv;

  @NonNull
  public final TextView specNameTv;

  /**
   * Only bind calls this, and only after all six lookups have returned views.
   */
  private ItemProductInfoSpecItemLinear2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addCountTv, @NonNull TextView amountTv, @NonNull ImageView decCountTv,
      @NonNull TextView goodsCountTv, @NonNull TextView recommendTv, @NonNull TextView specNameTv) {
    this.rootView = rootView;
    this.addCountTv = addCountTv;
    this.amountTv = amountTv;
    this.decCountTv = decCountTv;
    this.goodsCountTv = goodsCountTv;
    this.recommendTv = recommendTv;
    this.specNameTv = specNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductInfoSpecItemLinear2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductInfoSpecItemLinear2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_info_spec_item_linear_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductInfoSpecItemLinear2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // If addCountTv exists but amountTv and goodsCountTv do not, the block exits at amountTv and
      // the message names amountTv.
      id = R.id.addCountTv;
      ImageView addCountTv = ViewBindings.findChildViewById(rootView, id);
      if (addCountTv == null) {
        break missingId;
      }

      id = R.id.amountTv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.decCountTv;
      ImageView decCountTv = ViewBindings.findChildViewById(rootView, id);
      if (decCountTv == null) {
        break missingId;
      }

      id = R.id.goodsCountTv;
      TextView goodsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountTv == null) {
        break missingId;
      }

      id = R.id.recommendTv;
      TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.specNameTv;
      TextView specNameTv = ViewBindings.findChildViewById(rootView, id);
      if (specNameTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ItemProductInfoSpecItemLinear2Binding((ConstraintLayout) rootView, addCountTv,
          amountTv, decCountTv, goodsCountTv, recommendTv, specNameTv);
    }
    // getResourceName gives the package:type/name form of the id from the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
