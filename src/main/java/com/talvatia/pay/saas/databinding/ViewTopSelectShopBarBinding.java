/*
 * Inflates or wraps a view_top_select_shop_bar tree and keeps typed references to its eight views
 * with ids: four text views, two image views, and the frame and relative layouts around them. Both
 * inflate overloads build the tree detached and pass its root to bind. bind finds each id below
 * the root in field order and gives up at the first one that is absent. The root has to be a
 * LinearLayout, because bind casts it unchecked after all lookups pass.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.view_top_select_shop_bar: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewTopSelectShopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flagFl;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final ImageView noticeIv;

  @NonNull
  public final RelativeLayout noticeRl;

  @NonNull
  public final TextView redPointTv;

  @NonNull
  public final TextView roleTv;

  @NonNull
  public final ImageView scanCodeIv;

  @NonNull
  public final TextView shopSelectTv;

  private ViewTopSelectShopBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flagFl,
      @NonNull TextView flagTv, @NonNull ImageView noticeIv, @NonNull RelativeLayout noticeRl,
      @NonNull TextView redPointTv, @NonNull TextView roleTv, @NonNull ImageView scanCodeIv,
      @NonNull TextView shopSelectTv) {
    this.rootView = rootView;
    this.flagFl = flagFl;
    this.flagTv = flagTv;
    this.noticeIv = noticeIv;
    this.noticeRl = noticeRl;
    this.redPointTv = redPointTv;
    this.roleTv = roleTv;
    this.scanCodeIv = scanCodeIv;
    this.shopSelectTv = shopSelectTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopSelectShopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to build layout params from, so the layout
    // attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopSelectShopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout. When attachToParent is true the root is added here
    // instead, so a null parent together with true throws at addView.
    View root = inflater.inflate(R.layout.view_top_select_shop_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopSelectShopBarBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step stores the id before looking it up, so after a break id names the missing view.
    // With flagTv absent, for instance, flagFl is found, then id becomes R.id.flagTv and the block
    // breaks there.
    missingId: {
      id = R.id.flagFl;
      FrameLayout flagFl = ViewBindings.findChildViewById(rootView, id);
      if (flagFl == null) {
        break missingId;
      }

      id = R.id.flagTv;
      TextView flagTv = ViewBindings.findChildViewById(rootView, id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.noticeIv;
      ImageView noticeIv = ViewBindings.findChildViewById(rootView, id);
      if (noticeIv == null) {
        break missingId;
      }

      id = R.id.noticeRl;
      RelativeLayout noticeRl = ViewBindings.findChildViewById(rootView, id);
      if (noticeRl == null) {
        break missingId;
      }

      id = R.id.redPointTv;
      TextView redPointTv = ViewBindings.findChildViewById(rootView, id);
      if (redPointTv == null) {
        break missingId;
      }

      id = R.id.roleTv;
      TextView roleTv = ViewBindings.findChildViewById(rootView, id);
      if (roleTv == null) {
        break missingId;
      }

      id = R.id.scanCodeIv;
      ImageView scanCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeIv == null) {
        break missingId;
      }

      id = R.id.shopSelectTv;
      TextView shopSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (shopSelectTv == null) {
        break missingId;
      }

      return new ViewTopSelectShopBarBinding((LinearLayout) rootView, flagFl, flagTv, noticeIv,
          noticeRl, redPointTv, roleTv, scanCodeIv, shopSelectTv);
    }
    // The exception carries the full resource name, package:id/entry, of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
