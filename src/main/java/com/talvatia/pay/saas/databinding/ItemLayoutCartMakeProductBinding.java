/*
 * Binds a make-product cart row with a LinearLayout root, exposing name, count and error texts, a
 * delete image and a line view. inflate creates the row without attaching it, adds it to the
 * parent on request, then calls bind. bind looks up the five children in a fixed order and builds
 * the binding only when all are found. Otherwise it throws with the resource name of the first
 * absent child.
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

public final class ItemLayoutCartMakeProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView deleteIv;

  /**
   * Error text view; it is required, so the row's layout must always contain it even when no error
   * is shown.
   */
  @NonNull
  public final TextView errorTv;

  /**
   * Typed as plain View, so the lookup accepts any widget type under this ID.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView productNameTv;

  private ItemLayoutCartMakeProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTv, @NonNull ImageView deleteIv, @NonNull TextView errorTv,
      @NonNull View lineView, @NonNull TextView productNameTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.deleteIv = deleteIv;
    this.errorTv = errorTv;
    this.lineView = lineView;
    this.productNameTv = productNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCartMakeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutCartMakeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps resolve layout parameters but is not attached here; attachToParent true
    // with a null parent fails on the next line.
    View root = inflater.inflate(R.layout.item_layout_cart_make_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCartMakeProductBinding bind(@NonNull View rootView) {
    // The last ID assigned before a failed check is the one reported, since checks run in the
    // order written.
    int id;
    // For example, with countTv and deleteIv present but errorTv absent, id holds the errorTv ID
    // when the block is left, and lineView and productNameTv are never searched.
    missingId: {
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

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      // The casted root and the five children are passed in the constructor's parameter order; a
      // swap between two same-typed TextViews would still compile.
      return new ItemLayoutCartMakeProductBinding((LinearLayout) rootView, countTv, deleteIv,
          errorTv, lineView, productNameTv);
    }
    // Converts the numeric ID into its resource name so the message identifies the missing child
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
