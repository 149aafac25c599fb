/*
 * Binds nine children of dialog_stock_check_product: four text views, two EditText inputs, a
 * RelativeLayout and two buttons. inflate builds the tree without attaching it through the
 * inflater and hands the root to bind. bind fetches the nine views in field order and stops at the
 * first one it cannot find, so only a complete set reaches the private constructor.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.dialog_stock_check_product: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class DialogStockCheckProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, not a TextView, so its content can be changed by the user and read back with
   * getText.
   */
  @NonNull
  public final EditText addCountTv;

  @NonNull
  public final TextView addTitleTv;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView productCodeTv;

  @NonNull
  public final TextView productCountTv;

  @NonNull
  public final TextView productNameTv;

  /**
   * The only RelativeLayout here, exposed as a container.
   */
  @NonNull
  public final RelativeLayout rlOriginStock;

  /**
   * Also an EditText, like addCountTv.
   */
  @NonNull
  public final EditText stockCountTv;

  /**
   * The nine child parameters follow the lookup order in bind; the constructor, the lookups and
   * the final call must change together.
   */
  private DialogStockCheckProductBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addCountTv, @NonNull TextView addTitleTv, @NonNull Button cancelBtn,
      @NonNull Button confirmBtn, @NonNull TextView productCodeTv, @NonNull TextView productCountTv,
      @NonNull TextView productNameTv, @NonNull RelativeLayout rlOriginStock,
      @NonNull EditText stockCountTv) {
    this.rootView = rootView;
    this.addCountTv = addCountTv;
    this.addTitleTv = addTitleTv;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.productCodeTv = productCodeTv;
    this.productCountTv = productCountTv;
    this.productNameTv = productNameTv;
    this.rlOriginStock = rlOriginStock;
    this.stockCountTv = stockCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStockCheckProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStockCheckProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the inflated root; passing true would make it return
    // parent, which bind would then search and cast instead.
    View root = inflater.inflate(R.layout.dialog_stock_check_product, parent, false);
    if (attachToParent) {
      // addView without an index places the root after parent's existing children; parent must be
      // non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStockCheckProductBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addCountTv;
      // If the view under addCountTv is not an EditText, the cast on this assignment throws
      // ClassCastException instead of reaching the missing-view message.
      EditText addCountTv = ViewBindings.findChildViewById(rootView, id);
      if (addCountTv == null) {
        break missingId;
      }

      id = R.id.addTitleTv;
      TextView addTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addTitleTv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.productCodeTv;
      TextView productCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (productCodeTv == null) {
        break missingId;
      }

      id = R.id.productCountTv;
      TextView productCountTv = ViewBindings.findChildViewById(rootView, id);
      if (productCountTv == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.rlOriginStock;
      // A RelativeLayout is required under rlOriginStock; another container type fails the cast
      // here.
      RelativeLayout rlOriginStock = ViewBindings.findChildViewById(rootView, id);
      if (rlOriginStock == null) {
        break missingId;
      }

      id = R.id.stockCountTv;
      EditText stockCountTv = ViewBindings.findChildViewById(rootView, id);
      if (stockCountTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast is checked only after all nine lookups succeed.
      return new DialogStockCheckProductBinding((LinearLayout) rootView, addCountTv, addTitleTv,
          cancelBtn, confirmBtn, productCodeTv, productCountTv, productNameTv, rlOriginStock,
          stockCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with addCountTv absent, the first lookup breaks out, the other eight ids are never
    // searched and the message ends in id/addCountTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
