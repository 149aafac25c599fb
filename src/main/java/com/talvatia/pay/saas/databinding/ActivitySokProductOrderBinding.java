/*
 * Binds the activity_sok_product_order layout: one ConstraintLayout root and sixteen required
 * child views, several of them app-specific view classes. bind looks each child up under the root,
 * in the same order as the constructor parameters. It stops at the first missing one and reports
 * it by resource name. Only when all sixteen are found does it cast the root and build the
 * instance. Both inflate overloads end in bind, so every route to an instance passes the same
 * checks, and every public field of a returned binding is non-null.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.view.zzsy.SokPayTypeView;
import com.talvatia.pay.saas.views.CartPromotionTipView;
import com.talvatia.pay.saas.views.TitleBarView;
import com.talvatia.pay.saas.views.vip.VipSimpleView;

public final class ActivitySokProductOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View amountBottomLine;

  @NonNull
  public final CartPromotionTipView cartPromotionTipView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final LinearLayout discountAmountLL;

  @NonNull
  public final TextView discountAmountTv;

  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final VipSimpleView memberInfoView;

  @NonNull
  public final TextView originAmountTv;

  @NonNull
  public final SokPayTypeView payTypeView;

  @NonNull
  public final View productBottomLine;

  @NonNull
  public final RelativeLayout productCountRl;

  @NonNull
  public final ListView productListView;

  @NonNull
  public final ImageView ringIv;

  @NonNull
  public final ImageView shouldAmountIv;

  @NonNull
  public final LinearLayout shouldAmountLL;

  @NonNull
  public final TextView shouldAmountTv;

  /**
   * Private; only bind calls it, after checking each argument against null. The argument order
   * must match the field list, because most parameters share a type with a neighbour and a swap
   * would still compile.
   */
  private ActivitySokProductOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View amountBottomLine, @NonNull CartPromotionTipView cartPromotionTipView,
      @NonNull TextView countTv, @NonNull LinearLayout discountAmountLL,
      @NonNull TextView discountAmountTv, @NonNull TitleBarView includeTitleBarLayout,
      @NonNull VipSimpleView memberInfoView, @NonNull TextView originAmountTv,
      @NonNull SokPayTypeView payTypeView, @NonNull View productBottomLine,
      @NonNull RelativeLayout productCountRl, @NonNull ListView productListView,
      @NonNull ImageView ringIv, @NonNull ImageView shouldAmountIv,
      @NonNull LinearLayout shouldAmountLL, @NonNull TextView shouldAmountTv) {
    this.rootView = rootView;
    this.amountBottomLine = amountBottomLine;
    this.cartPromotionTipView = cartPromotionTipView;
    this.countTv = countTv;
    this.discountAmountLL = discountAmountLL;
    this.discountAmountTv = discountAmountTv;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.memberInfoView = memberInfoView;
    this.originAmountTv = originAmountTv;
    this.payTypeView = payTypeView;
    this.productBottomLine = productBottomLine;
    this.productCountRl = productCountRl;
    this.productListView = productListView;
    this.ringIv = ringIv;
    this.shouldAmountIv = shouldAmountIv;
    this.shouldAmountLL = shouldAmountLL;
    this.shouldAmountTv = shouldAmountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySokProductOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySokProductOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own top view. Attaching is handled
    // separately just below.
    View root = inflater.inflate(R.layout.activity_sok_product_order, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySokProductOrderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Every check below breaks to the end of this block. After a break, id holds the id that was
    // being looked up when the null came back. With all earlier views present and countTv missing,
    // the message names countTv.
    missingId: {
      id = R.id.amountBottomLine;
      View amountBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (amountBottomLine == null) {
        break missingId;
      }

      id = R.id.cartPromotionTipView;
      CartPromotionTipView cartPromotionTipView = ViewBindings.findChildViewById(rootView, id);
      if (cartPromotionTipView == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.discountAmountLL;
      LinearLayout discountAmountLL = ViewBindings.findChildViewById(rootView, id);
      if (discountAmountLL == null) {
        break missingId;
      }

      id = R.id.discountAmountTv;
      TextView discountAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountAmountTv == null) {
        break missingId;
      }

      // The view's id is include_title_bar_layout, while its field is named includeTitleBarLayout;
      // the id is what the lookup uses.
      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.memberInfoView;
      VipSimpleView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.originAmountTv;
      TextView originAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (originAmountTv == null) {
        break missingId;
      }

      id = R.id.payTypeView;
      SokPayTypeView payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }

      id = R.id.productBottomLine;
      View productBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (productBottomLine == null) {
        break missingId;
      }

      id = R.id.productCountRl;
      RelativeLayout productCountRl = ViewBindings.findChildViewById(rootView, id);
      if (productCountRl == null) {
        break missingId;
      }

      // The lookup's result is checked only against null. A view with this id that is not a
      // ListView would fail at this assignment with ClassCastException instead of producing the
      // missing-view message.
      id = R.id.productListView;
      ListView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      id = R.id.ringIv;
      ImageView ringIv = ViewBindings.findChildViewById(rootView, id);
      if (ringIv == null) {
        break missingId;
      }

      id = R.id.shouldAmountIv;
      ImageView shouldAmountIv = ViewBindings.findChildViewById(rootView, id);
      if (shouldAmountIv == null) {
        break missingId;
      }

      id = R.id.shouldAmountLL;
      LinearLayout shouldAmountLL = ViewBindings.findChildViewById(rootView, id);
      if (shouldAmountLL == null) {
        break missingId;
      }

      id = R.id.shouldAmountTv;
      TextView shouldAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (shouldAmountTv == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root cast happens here, so a root that
      // is not a ConstraintLayout fails only at this point.
      return new ActivitySokProductOrderBinding((ConstraintLayout) rootView, amountBottomLine,
          cartPromotionTipView, countTv, discountAmountLL, discountAmountTv, includeTitleBarLayout,
          memberInfoView, originAmountTv, payTypeView, productBottomLine, productCountRl,
          productListView, ringIv, shouldAmountIv, shouldAmountLL, shouldAmountTv);
    }
    // The id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
