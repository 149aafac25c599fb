/*
 * Gives a ConstraintLayout item its eleven child views as typed public fields: TextViews,
 * ImageViews and two LinearLayout containers. inflate turns the layout into views, adds them to
 * parent only on request, then calls bind. bind checks every id in declaration order and builds
 * the instance only once all eleven are found. One absent child is enough to abort with a
 * NullPointerException that names it, so no partly filled instance is ever returned.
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

public final class ItemProductInfoSpecItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * addCountTv and decCountTv are ImageViews, so they take drawables and clicks, not setText.
   */
  @NonNull
  public final ImageView addCountTv;

  @NonNull
  public final TextView amountTv;

  /**
   * canSelectBtn is declared as a TextView.
   */
  @NonNull
  public final TextView canSelectBtn;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ImageView decCountTv;

  @NonNull
  public final TextView goodsCountTv;

  @NonNull
  public final ImageView goodsImageIv;

  @NonNull
  public final TextView recommendTv;

  @NonNull
  public final TextView specNameTv;

  /**
   * Takes the views in the same order bind finds them. Only bind calls it, after all eleven
   * lookups have succeeded.
   */
  private ItemProductInfoSpecItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addCountTv, @NonNull TextView amountTv, @NonNull TextView canSelectBtn,
      @NonNull ImageView checkIv, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout countLayout, @NonNull ImageView decCountTv,
      @NonNull TextView goodsCountTv, @NonNull ImageView goodsImageIv,
      @NonNull TextView recommendTv, @NonNull TextView specNameTv) {
    this.rootView = rootView;
    this.addCountTv = addCountTv;
    this.amountTv = amountTv;
    this.canSelectBtn = canSelectBtn;
    this.checkIv = checkIv;
    this.contentLayout = contentLayout;
    this.countLayout = countLayout;
    this.decCountTv = decCountTv;
    this.goodsCountTv = goodsCountTv;
    this.goodsImageIv = goodsImageIv;
    this.recommendTv = recommendTv;
    this.specNameTv = specNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductInfoSpecItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductInfoSpecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching waits for the explicit addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_info_spec_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductInfoSpecItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The first null result ends the search. For example, if checkIv and specNameTv are both
      // absent, the four lookups before checkIv succeed, checkIv breaks out, and the message names
      // checkIv.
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

      id = R.id.canSelectBtn;
      TextView canSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (canSelectBtn == null) {
        break missingId;
      }

      id = R.id.checkIv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.countLayout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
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

      id = R.id.goodsImageIv;
      ImageView goodsImageIv = ViewBindings.findChildViewById(rootView, id);
      if (goodsImageIv == null) {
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
      return new ItemProductInfoSpecItemBinding((ConstraintLayout) rootView, addCountTv, amountTv,
          canSelectBtn, checkIv, contentLayout, countLayout, decCountTv, goodsCountTv, goodsImageIv,
          recommendTv, specNameTv);
    }
    // getResourceName renders the id of the failed step as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
