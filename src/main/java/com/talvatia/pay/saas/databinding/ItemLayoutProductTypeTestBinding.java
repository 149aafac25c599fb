/*
 * Ties a product type item layout to final fields: its LinearLayout root and six children, one of
 * them a nested RecyclerView. bind looks up the children by id in field order. It either returns
 * the filled instance or throws a NullPointerException with the first missing id. inflate builds
 * the tree and passes it to bind. The RecyclerView is only found here; nothing in this class gives
 * it an adapter or layout manager.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemLayoutProductTypeTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivSubArrow;

  /**
   * Typed as plain View, so any view with R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvProductSubType;

  @NonNull
  public final CheckBox topBtn;

  @NonNull
  public final TextView topCountTv;

  private ItemLayoutProductTypeTestBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivSubArrow, @NonNull View line, @NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvProductSubType, @NonNull CheckBox topBtn,
      @NonNull TextView topCountTv) {
    this.rootView_ = rootView_;
    this.ivSubArrow = ivSubArrow;
    this.line = line;
    this.rootView = rootView;
    this.rvProductSubType = rvProductSubType;
    this.topBtn = topBtn;
    this.topCountTv = topCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemLayoutProductTypeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutProductTypeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_product_type_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutProductTypeTestBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.ivSubArrow;
      ImageView ivSubArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubArrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local rootView_ is the RelativeLayout child and rootView the passed-in tree; this
      // child lands in the public rootView field.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv_product_sub_type;
      RecyclerView rvProductSubType = ViewBindings.findChildViewById(rootView, id);
      if (rvProductSubType == null) {
        break missingId;
      }

      id = R.id.topBtn;
      CheckBox topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      id = R.id.topCountTv;
      TextView topCountTv = ViewBindings.findChildViewById(rootView, id);
      if (topCountTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a LinearLayout root, else a
      // ClassCastException is thrown.
      return new ItemLayoutProductTypeTestBinding((LinearLayout) rootView, ivSubArrow, line,
          rootView_, rvProductSubType, topBtn, topCountTv);
    }
    // Example: a tree lacking rv_product_sub_type passes three checks, breaks at the fourth, and
    // reports R.id.rv_product_sub_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
