/*
 * Turns R.layout.activity_product_info into a holder with typed references to twenty looked-up
 * views plus the FrameLayout root. Both inflate overloads pass the new root to bind. bind runs
 * twenty lookups in alphabetical order of id and breaks out at the first null, throwing with that
 * id's name; otherwise it builds the holder. The root is stored twice, once privately for getRoot
 * and once in the public rootView field. This is because the root's own id is rootView, and
 * findChildViewById does not match the view it starts from.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.ProductPracticeView;

/**
 * View binding for R.layout.activity_product_info: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityProductInfoBinding implements ViewBinding {
  /**
   * Private copy of the root returned by getRoot; the trailing underscore keeps it apart from the
   * public rootView field, which holds the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * The layout root, which carries the id rootView; the same object as getRoot().
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView addCountTv;

  @NonNull
  public final ImageView closeIv;

  /**
   * Declared as plain View, so callers must cast before using anything beyond the View API; the
   * same holds for foregroundTran and groupCountAmount.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final ImageView decCountTv;

  @NonNull
  public final View foregroundTran;

  @NonNull
  public final TextView goodsCountTv;

  @NonNull
  public final ImageView goodsImageIv;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final View groupCountAmount;

  @NonNull
  public final TextView manualDisTv;

  @NonNull
  public final TextView memberPriceTv;

  @NonNull
  public final TextView priceTv;

  /**
   * Found like the other views, but if the view under this id is of another class, the assignment
   * in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ProductPracticeView productPracticeView;

  @NonNull
  public final SegmentTabLayout productTabLayout;

  @NonNull
  public final TextView remarkExpand;

  @NonNull
  public final TextView remarkLayoutTitle;

  @NonNull
  public final RecyclerView remarkRecycler;

  @NonNull
  public final TextView selectedTextTv;

  @NonNull
  public final RecyclerView specRecycler;

  @NonNull
  public final TextView submitTv;

  /**
   * Takes the root twice, as rootView_ and rootView; bind passes the same object for both.
   */
  private ActivityProductInfoBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView,
      @NonNull ImageView addCountTv, @NonNull ImageView closeIv, @NonNull View contentView,
      @NonNull ImageView decCountTv, @NonNull View foregroundTran, @NonNull TextView goodsCountTv,
      @NonNull ImageView goodsImageIv, @NonNull TextView goodsNameTv,
      @NonNull View groupCountAmount, @NonNull TextView manualDisTv,
      @NonNull TextView memberPriceTv, @NonNull TextView priceTv,
      @NonNull ProductPracticeView productPracticeView, @NonNull SegmentTabLayout productTabLayout,
      @NonNull TextView remarkExpand, @NonNull TextView remarkLayoutTitle,
      @NonNull RecyclerView remarkRecycler, @NonNull TextView selectedTextTv,
      @NonNull RecyclerView specRecycler, @NonNull TextView submitTv) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.addCountTv = addCountTv;
    this.closeIv = closeIv;
    this.contentView = contentView;
    this.decCountTv = decCountTv;
    this.foregroundTran = foregroundTran;
    this.goodsCountTv = goodsCountTv;
    this.goodsImageIv = goodsImageIv;
    this.goodsNameTv = goodsNameTv;
    this.groupCountAmount = groupCountAmount;
    this.manualDisTv = manualDisTv;
    this.memberPriceTv = memberPriceTv;
    this.priceTv = priceTv;
    this.productPracticeView = productPracticeView;
    this.productTabLayout = productTabLayout;
    this.remarkExpand = remarkExpand;
    this.remarkLayoutTitle = remarkLayoutTitle;
    this.remarkRecycler = remarkRecycler;
    this.selectedTextTv = selectedTextTv;
    this.specRecycler = specRecycler;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the private copy; the public rootView field refers to the same object, so either can
    // be used.
    return rootView_;
  }

  @NonNull
  public static ActivityProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; if parent were attached
    // during inflation, inflate would return parent, and the FrameLayout casts in bind would apply
    // to the wrong view.
    View root = inflater.inflate(R.layout.activity_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductInfoBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Twenty lookups run in alphabetical order of id name, each recording its id before searching;
    // the first null ends the block with id naming that view, e.g. a layout lacking both priceTv
    // and submitTv reports priceTv.
    missingId: {
      id = R.id.addCountTv;
      ImageView addCountTv = ViewBindings.findChildViewById(rootView, id);
      if (addCountTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentView;
      // Looked up as plain View, so any view class under this id is accepted.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.decCountTv;
      ImageView decCountTv = ViewBindings.findChildViewById(rootView, id);
      if (decCountTv == null) {
        break missingId;
      }

      id = R.id.foregroundTran;
      View foregroundTran = ViewBindings.findChildViewById(rootView, id);
      if (foregroundTran == null) {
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

      id = R.id.goodsNameTv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.groupCountAmount;
      View groupCountAmount = ViewBindings.findChildViewById(rootView, id);
      if (groupCountAmount == null) {
        break missingId;
      }

      id = R.id.manualDisTv;
      TextView manualDisTv = ViewBindings.findChildViewById(rootView, id);
      if (manualDisTv == null) {
        break missingId;
      }

      id = R.id.memberPriceTv;
      TextView memberPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productPracticeView;
      ProductPracticeView productPracticeView = ViewBindings.findChildViewById(rootView, id);
      if (productPracticeView == null) {
        break missingId;
      }

      id = R.id.productTabLayout;
      SegmentTabLayout productTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTabLayout == null) {
        break missingId;
      }

      id = R.id.remarkExpand;
      TextView remarkExpand = ViewBindings.findChildViewById(rootView, id);
      if (remarkExpand == null) {
        break missingId;
      }

      id = R.id.remarkLayoutTitle;
      TextView remarkLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayoutTitle == null) {
        break missingId;
      }

      id = R.id.remarkRecycler;
      RecyclerView remarkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (remarkRecycler == null) {
        break missingId;
      }

      id = R.id.selectedTextTv;
      TextView selectedTextTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTextTv == null) {
        break missingId;
      }

      id = R.id.specRecycler;
      RecyclerView specRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specRecycler == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The root is not looked up, since findChildViewById searches only beneath the view it is
      // given; instead it is cast here and passed both as the getRoot value and as the public
      // rootView field.
      FrameLayout rootView1 = (FrameLayout) rootView;
      return new ActivityProductInfoBinding((FrameLayout) rootView, rootView1, addCountTv, closeIv,
          contentView, decCountTv, foregroundTran, goodsCountTv, goodsImageIv, goodsNameTv,
          groupCountAmount, manualDisTv, memberPriceTv, priceTv, productPracticeView,
          productTabLayout, remarkExpand, remarkLayoutTitle, remarkRecycler, selectedTextTv,
          specRecycler, submitTv);
    }
    // Reached only by a break; the resource name, such as package:id/submitTv, identifies which of
    // the twenty views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
