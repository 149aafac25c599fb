/*
 * Binds the activity_main_zzsy_retail layout to seventeen typed fields. The layout is a
 * ConstraintLayout tree holding framework widgets, a Guideline, and three custom view classes from
 * other packages. inflate reads the layout detached, attaches it to a parent only when asked, and
 * passes it to bind. bind resolves every child id in a fixed order and either returns a fully
 * populated instance or throws, naming the first absent view. Instances can only come from bind,
 * so no field of a built binding is null.
 */
package com.garrotix.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.view.zzsy.SokPayTypeView;
import com.talvatia.pay.saas.views.CartPromotionTipView;
import com.talvatia.pay.saas.views.vip.VipSimpleView;
import com.garrotix.pay.saas.R;

public final class ActivityMainZzsyRetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as ConstraintLayout rather than plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View amountBottomLine;

  /**
   * Declared as Button even though the name ends in Tv; the declared type must match the element
   * in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button backBtnTv;

  @NonNull
  public final CartPromotionTipView cartPromotionTipView;

  @NonNull
  public final LinearLayout discountAmountLL;

  @NonNull
  public final TextView discountAmountTv;

  @NonNull
  public final LinearLayout inputQrButton;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Filled from the id line_view, the only field here whose name differs from its layout id, so a
   * rename on either side has to keep both in step.
   */
  @NonNull
  public final ImageView lineView;

  @NonNull
  public final VipSimpleView memberInfoView;

  @NonNull
  public final LinearLayout noQrcodeButton;

  @NonNull
  public final TextView originAmountTv;

  @NonNull
  public final SokPayTypeView payTypeView;

  @NonNull
  public final ListView productListView;

  @NonNull
  public final ImageView shouldAmountIv;

  @NonNull
  public final LinearLayout shouldAmountLL;

  @NonNull
  public final TextView shouldAmountTv;

  /**
   * A Guideline draws nothing of its own; it is held like any other child so the id check in bind
   * covers it too.
   */
  @NonNull
  public final Guideline topLine;

  /**
   * Only bind calls this, after each of the seventeen lookups has returned non-null; it stores the
   * references and does nothing else.
   */
  private ActivityMainZzsyRetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View amountBottomLine, @NonNull Button backBtnTv,
      @NonNull CartPromotionTipView cartPromotionTipView,
      @NonNull LinearLayout discountAmountLL, @NonNull TextView discountAmountTv,
      @NonNull LinearLayout inputQrButton, @NonNull LinearLayout layoutEmpty,
      @NonNull ImageView lineView, @NonNull VipSimpleView memberInfoView,
      @NonNull LinearLayout noQrcodeButton, @NonNull TextView originAmountTv,
      @NonNull SokPayTypeView payTypeView, @NonNull ListView productListView,
      @NonNull ImageView shouldAmountIv, @NonNull LinearLayout shouldAmountLL,
      @NonNull TextView shouldAmountTv, @NonNull Guideline topLine) {
    this.rootView = rootView;
    this.amountBottomLine = amountBottomLine;
    this.backBtnTv = backBtnTv;
    this.cartPromotionTipView = cartPromotionTipView;
    this.discountAmountLL = discountAmountLL;
    this.discountAmountTv = discountAmountTv;
    this.inputQrButton = inputQrButton;
    this.layoutEmpty = layoutEmpty;
    this.lineView = lineView;
    this.memberInfoView = memberInfoView;
    this.noQrcodeButton = noQrcodeButton;
    this.originAmountTv = originAmountTv;
    this.payTypeView = payTypeView;
    this.productListView = productListView;
    this.shouldAmountIv = shouldAmountIv;
    this.shouldAmountLL = shouldAmountLL;
    this.shouldAmountTv = shouldAmountTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainZzsyRetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is free-standing, and its layout_* attributes
    // get no container to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainZzsyRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only shapes layout parameters, and
    // the addView below does the attaching. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main_zzsy_retail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainZzsyRetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the order below, so only the first absent view is reported; e.g. if both
    // discountAmountTv and topLine are missing, the message names discountAmountTv.
    missingId: {
      id = R.id.amountBottomLine;
      View amountBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (amountBottomLine == null) {
        break missingId;
      }

      id = R.id.backBtnTv;
      Button backBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (backBtnTv == null) {
        break missingId;
      }

      id = R.id.cartPromotionTipView;
      // Custom view classes are found the same way as framework widgets: the lookup matches by id
      // only, and the variable's declared class must match what the layout inflated, or
      // ClassCastException follows.
      CartPromotionTipView cartPromotionTipView = ViewBindings.findChildViewById(rootView, id);
      if (cartPromotionTipView == null) {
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

      id = R.id.inputQrButton;
      LinearLayout inputQrButton = ViewBindings.findChildViewById(rootView, id);
      if (inputQrButton == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // The id here is line_view, not lineView; the thrown message would show this layout name.
      id = R.id.line_view;
      ImageView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.memberInfoView;
      VipSimpleView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.noQrcodeButton;
      LinearLayout noQrcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (noQrcodeButton == null) {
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

      id = R.id.productListView;
      ListView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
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

      id = R.id.topLine;
      // Checked last, so a missing guideline is reported only when all sixteen views before it
      // were found.
      Guideline topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityMainZzsyRetailBinding((ConstraintLayout) rootView, amountBottomLine,
          backBtnTv, cartPromotionTipView, discountAmountLL, discountAmountTv, inputQrButton,
          layoutEmpty, lineView, memberInfoView, noQrcodeButton, originAmountTv, payTypeView,
          productListView, shouldAmountIv, shouldAmountLL, shouldAmountTv, topLine);
    }
    // getResourceName yields package:id/entry, e.g. ending in id/line_view for the lineView field,
    // so the message names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
