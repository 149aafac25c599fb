/*
 * Binds a business-model item whose ConstraintLayout root holds a picture, a name, a content text,
 * an info container and a selection frame. inflate builds the layout, attaches it only on request,
 * and hands the root to bind. bind finds the five children in a fixed order and returns a binding
 * only when all are present. Otherwise it throws before any binding exists, so callers never see a
 * partly filled instance.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemLayoutBusiModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Container view, bound as a LinearLayout, so whatever sits under this ID must be that type or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picIv;

  /**
   * Bound as a FrameLayout; a different widget type under this ID would fail the typed lookup.
   */
  @NonNull
  public final FrameLayout selectLayout;

  private ItemLayoutBusiModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull LinearLayout infoLayout, @NonNull TextView nameTv,
      @NonNull ImageView picIv, @NonNull FrameLayout selectLayout) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.infoLayout = infoLayout;
    this.nameTv = nameTv;
    this.picIv = picIv;
    this.selectLayout = selectLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBusiModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBusiModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; when attachToParent is true the parent must
    // be non-null because it is used directly below.
    View root = inflater.inflate(R.layout.item_layout_busi_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBusiModelBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the exception can report exactly which child stopped the
    // bind.
    int id;
    // Each failed lookup breaks out of this block. For example, if picIv is absent, contentTv,
    // infoLayout and nameTv are found, then id holds the picIv ID, the block exits, and
    // selectLayout is never looked up.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.picIv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      FrameLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a
      // ConstraintLayout.
      return new ItemLayoutBusiModelBinding((ConstraintLayout) rootView, contentTv, infoLayout,
          nameTv, picIv, selectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
