/*
 * Binds the product multi-select screen's layout. inflate creates the tree from
 * R.layout.fragment_product_multi_select and passes its root to bind, which finds four required
 * children by id and wraps them, with the root, in a holder of final fields. The root must be a
 * ConstraintLayout and appears both as the private rootView behind getRoot and as the public
 * productMultiSelectRoot. Any missing child ends in a NullPointerException naming its id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

public final class FragmentProductMultiSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final FrameLayout productContentFl;

  /**
   * Same object as rootView. bind fills it by casting the root, not by searching its descendants.
   */
  @NonNull
  public final ConstraintLayout productMultiSelectRoot;

  @NonNull
  public final TextView selectedCountTv;

  @NonNull
  public final TitleBarView titleBar;

  private FragmentProductMultiSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomActionLayout, @NonNull TextView confirmTv,
      @NonNull FrameLayout productContentFl, @NonNull ConstraintLayout productMultiSelectRoot,
      @NonNull TextView selectedCountTv, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.confirmTv = confirmTv;
    this.productContentFl = productContentFl;
    this.productMultiSelectRoot = productMultiSelectRoot;
    this.selectedCountTv = selectedCountTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here. Attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductMultiSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so on break id holds the first missing child's id.
    // Success returns from inside the block.
    missingId: {
      id = R.id.bottomActionLayout;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.productContentFl;
      FrameLayout productContentFl = ViewBindings.findChildViewById(rootView, id);
      if (productContentFl == null) {
        break missingId;
      }

      // Cast, not lookup: a root that is not a ConstraintLayout throws ClassCastException here,
      // after bottomActionLayout, confirmTv and productContentFl have been found.
      ConstraintLayout productMultiSelectRoot = (ConstraintLayout) rootView;

      id = R.id.selectedCountTv;
      TextView selectedCountTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentProductMultiSelectBinding((ConstraintLayout) rootView, bottomActionLayout,
          confirmTv, productContentFl, productMultiSelectRoot, selectedCountTv, titleBar);
    }
    // Example: a layout without titleBar passes three lookups, breaks at the fourth, and the
    // message carries the resource name of R.id.titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
