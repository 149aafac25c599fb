/*
 * Ties the product type item layout's LinearLayout root and six child views to final fields.
 * inflate builds the tree and hands it to bind. bind resolves the children by id in a fixed order
 * and either returns a filled instance or throws a NullPointerException naming the first id not
 * found.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemLayoutProductTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView bottomBgTv;

  @NonNull
  public final CheckBox bottomBtn;

  @NonNull
  public final TextView bottomCountTv;

  /**
   * A RelativeLayout child found under R.id.rootView, not the layout root; use getRoot for the
   * root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox topBtn;

  @NonNull
  public final TextView topCountTv;

  private ItemLayoutProductTypeBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView bottomBgTv, @NonNull CheckBox bottomBtn, @NonNull TextView bottomCountTv,
      @NonNull RelativeLayout rootView, @NonNull CheckBox topBtn, @NonNull TextView topCountTv) {
    this.rootView_ = rootView_;
    this.bottomBgTv = bottomBgTv;
    this.bottomBtn = bottomBtn;
    this.bottomCountTv = bottomCountTv;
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
  public static ItemLayoutProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand below; attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.item_layout_product_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutProductTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.bottomBgTv;
      TextView bottomBgTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgTv == null) {
        break missingId;
      }

      id = R.id.bottomBtn;
      CheckBox bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bottomCountTv;
      TextView bottomCountTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCountTv == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local rootView_ is this RelativeLayout child while rootView is still the whole tree
      // passed in, so the names here are crossed against the fields: this value ends up in the
      // rootView field.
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

      return new ItemLayoutProductTypeBinding((LinearLayout) rootView, bottomBgTv, bottomBtn,
          bottomCountTv, rootView_, topBtn, topCountTv);
    }
    // Example: with bottomBtn absent, bottomBgTv passes and bottomBtn breaks out, so the message
    // names R.id.bottomBtn even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
