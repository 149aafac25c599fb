/*
 * Ties a product type item layout to final fields: its LinearLayout root and five children, two of
 * them ImageViews. bind finds each child by id in field order and builds the instance only when
 * none is missing. inflate just builds the tree and passes it to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemLayoutProductTypeSokBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivProductTypePic;

  @NonNull
  public final ImageView ivType;

  /**
   * Found by R.id.rootView inside the layout; it is a RelativeLayout child, not the root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox topBtn;

  @NonNull
  public final TextView topCountTv;

  private ItemLayoutProductTypeSokBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivProductTypePic, @NonNull ImageView ivType,
      @NonNull RelativeLayout rootView, @NonNull CheckBox topBtn, @NonNull TextView topCountTv) {
    this.rootView_ = rootView_;
    this.ivProductTypePic = ivProductTypePic;
    this.ivType = ivType;
    this.rootView = rootView;
    this.topBtn = topBtn;
    this.topCountTv = topCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemLayoutProductTypeSokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutProductTypeSokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach during inflation; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_layout_product_type_sok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutProductTypeSokBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.iv_product_type_pic;
      ImageView ivProductTypePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProductTypePic == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Here the local rootView_ names the child while rootView stays the passed-in tree; the
      // constructor stores this child in the rootView field.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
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

      // Only reached once all five lookups succeed; the cast requires a LinearLayout root.
      return new ItemLayoutProductTypeSokBinding((LinearLayout) rootView, ivProductTypePic, ivType,
          rootView_, topBtn, topCountTv);
    }
    // Example: if only topCountTv is missing, the four earlier checks pass and the message names
    // R.id.topCountTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
