/*
 * Gives typed access to the sok_product_bottom_view layout: a ConstraintLayout root with amount,
 * count and button text views, an image, a card and three inner layouts as public final fields.
 * inflate builds the tree and passes it to bind. bind resolves each child by id in order and
 * throws a NullPointerException naming the first missing one. bottomLayout is the root itself
 * rather than a child, so the binding holds that one view under two names.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class SokProductBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout amtLl;

  @NonNull
  public final TextView backBtnTv;

  /**
   * Holds the same object as rootView, since bind assigns the cast root here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView cartInfoCardView;

  @NonNull
  public final ImageView cartShopIv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView goBillTv;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final TextView payAmtTv;

  @NonNull
  public final TextView totalAmtTv;

  private SokProductBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amtLl, @NonNull TextView backBtnTv,
      @NonNull ConstraintLayout bottomLayout, @NonNull CardView cartInfoCardView,
      @NonNull ImageView cartShopIv, @NonNull TextView countTv, @NonNull TextView goBillTv,
      @NonNull ConstraintLayout llLeft, @NonNull ConstraintLayout llRight,
      @NonNull TextView payAmtTv, @NonNull TextView totalAmtTv) {
    this.rootView = rootView;
    this.amtLl = amtLl;
    this.backBtnTv = backBtnTv;
    this.bottomLayout = bottomLayout;
    this.cartInfoCardView = cartInfoCardView;
    this.cartShopIv = cartShopIv;
    this.countTv = countTv;
    this.goBillTv = goBillTv;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.payAmtTv = payAmtTv;
    this.totalAmtTv = totalAmtTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SokProductBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SokProductBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted; the root gets parent's layout params,
    // and addView alone attaches it, requiring a non-null parent.
    View root = inflater.inflate(R.layout.sok_product_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SokProductBottomViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block carries the current id to the throw below, so the message
    // names the view whose lookup returned null.
    missingId: {
      id = R.id.amtLl;
      LinearLayout amtLl = ViewBindings.findChildViewById(rootView, id);
      if (amtLl == null) {
        break missingId;
      }

      id = R.id.backBtnTv;
      TextView backBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (backBtnTv == null) {
        break missingId;
      }

      // No lookup happens for bottomLayout, so id still holds backBtnTv's id, but nothing can
      // break before id is reassigned, so error messages are unaffected; a non-ConstraintLayout
      // root throws ClassCastException here, before the remaining lookups.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      id = R.id.cartInfoCardView;
      CardView cartInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (cartInfoCardView == null) {
        break missingId;
      }

      id = R.id.cartShopIv;
      ImageView cartShopIv = ViewBindings.findChildViewById(rootView, id);
      if (cartShopIv == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.goBillTv;
      TextView goBillTv = ViewBindings.findChildViewById(rootView, id);
      if (goBillTv == null) {
        break missingId;
      }

      // The resource ids use underscores, ll_left and ll_right, while the fields are llLeft and
      // llRight; renaming the id in the layout means updating these R.id references.
      id = R.id.ll_left;
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.payAmtTv;
      TextView payAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (payAmtTv == null) {
        break missingId;
      }

      id = R.id.totalAmtTv;
      TextView totalAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtTv == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as bottomLayout, so both getters reach
      // the same ConstraintLayout.
      return new SokProductBottomViewBinding((ConstraintLayout) rootView, amtLl, backBtnTv,
          bottomLayout, cartInfoCardView, cartShopIv, countTv, goBillTv, llLeft, llRight, payAmtTv,
          totalAmtTv);
    }
    // getResourceName turns the failed numeric id into its readable package:type/name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
