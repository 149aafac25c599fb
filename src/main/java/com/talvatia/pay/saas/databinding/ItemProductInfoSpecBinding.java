/*
 * Holds typed references to the views of a ConstraintLayout section: four TextViews and a
 * RecyclerView. inflate loads the layout, adds it to parent only when attachToParent is true, and
 * passes the root to bind. bind finds each child by id and builds the instance only when all five
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemProductInfoSpecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final TextView showSelectedTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  private ItemProductInfoSpecBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clearTv,
      @NonNull RecyclerView itemRecycler, @NonNull TextView showSelectedTv,
      @NonNull TextView tipTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clearTv = clearTv;
    this.itemRecycler = itemRecycler;
    this.showSelectedTv = showSelectedTv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductInfoSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductInfoSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the root take layout params from that parent. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_product_info_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductInfoSpecBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.clearTv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      // Order matters only for the error. With itemRecycler absent, clearTv passes and the message
      // names itemRecycler, even if later views are also missing.
      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      id = R.id.showSelectedTv;
      TextView showSelectedTv = ViewBindings.findChildViewById(rootView, id);
      if (showSelectedTv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ItemProductInfoSpecBinding((ConstraintLayout) rootView, clearTv, itemRecycler,
          showSelectedTv, tipTv, titleTv);
    }
    // The int id kept from the failed step becomes a package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
