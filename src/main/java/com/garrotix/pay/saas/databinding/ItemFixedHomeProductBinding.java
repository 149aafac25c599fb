/*
 * Binds the item_fixed_home_product layout to eight typed children of a ConstraintLayout root: six
 * display widgets, a divider View and a Flow helper. inflate reads the layout without attaching
 * it, adds it to a parent only when asked, and hands it to bind. bind resolves each id in a fixed
 * order and builds the object only when all eight are present, so a binding's fields are never
 * null.
 */
package com.garrotix.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrotix.pay.saas.R;

public final class ItemFixedHomeProductBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it as ConstraintLayout, narrowing the ViewBinding return
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView numberTv;

  /**
   * Held as plain View, so callers get only View methods such as visibility changes without a
   * cast.
   */
  @NonNull
  public final View productDivider;

  @NonNull
  public final TextView productMemberPoints;

  @NonNull
  public final TextView productMemberPrice;

  @NonNull
  public final LinearLayout productMemberPriceGroup;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  /**
   * Flow is a ConstraintLayout virtual helper that arranges the views it references; it is
   * required by bind just like the visible children.
   */
  @NonNull
  public final Flow productPriceFlow;

  /**
   * Called only from bind once every lookup succeeded; it stores references without further
   * checks.
   */
  private ItemFixedHomeProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView numberTv, @NonNull View productDivider,
      @NonNull TextView productMemberPoints, @NonNull TextView productMemberPrice,
      @NonNull LinearLayout productMemberPriceGroup, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull Flow productPriceFlow) {
    this.rootView = rootView;
    this.numberTv = numberTv;
    this.productDivider = productDivider;
    this.productMemberPoints = productMemberPoints;
    this.productMemberPrice = productMemberPrice;
    this.productMemberPriceGroup = productMemberPriceGroup;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPriceFlow = productPriceFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFixedHomeProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_* attributes get no container to build layout
    // parameters from, and placing the view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFixedHomeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and addView below
    // attaches when requested. A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_fixed_home_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFixedHomeProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the order below and stop at the first miss; e.g. if productName and
    // productPriceFlow are both absent, only productName is reported.
    missingId: {
      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.productDivider;
      View productDivider = ViewBindings.findChildViewById(rootView, id);
      if (productDivider == null) {
        break missingId;
      }

      id = R.id.productMemberPoints;
      TextView productMemberPoints = ViewBindings.findChildViewById(rootView, id);
      if (productMemberPoints == null) {
        break missingId;
      }

      id = R.id.productMemberPrice;
      TextView productMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (productMemberPrice == null) {
        break missingId;
      }

      id = R.id.productMemberPriceGroup;
      LinearLayout productMemberPriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (productMemberPriceGroup == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productPriceFlow;
      // Checked last, so a missing Flow is reported only when all seven views before it were
      // found.
      Flow productPriceFlow = ViewBindings.findChildViewById(rootView, id);
      if (productPriceFlow == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new ItemFixedHomeProductBinding((ConstraintLayout) rootView, numberTv, productDivider,
          productMemberPoints, productMemberPrice, productMemberPriceGroup, productName,
          productPrice, productPriceFlow);
    }
    // getResourceName converts the id to package:id/entry form, so the exception text names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
