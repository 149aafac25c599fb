/*
 * Binds item_layout_discount_list to typed fields. inflate builds the tree from that layout and
 * hands its root to bind, which finds six child views by ID and throws a NullPointerException
 * naming the first absent one. The views include two SelectImageView controls and an EditText; the
 * binding only exposes them and attaches no listeners or values. getRoot returns the
 * RelativeLayout that holds them.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.SelectImageView;

/**
 * A view binding for item_layout_discount_list.xml
 */
public final class ItemLayoutDiscountListBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view bound to the ID discountItemAddCountIv
   */
  @NonNull
  public final SelectImageView discountItemAddCountIv;

  /**
   * The view bound to the ID discountItemContentTv
   */
  @NonNull
  public final TextView discountItemContentTv;

  /**
   * The view bound to the ID discountItemCountLl
   */
  @NonNull
  public final LinearLayout discountItemCountLl;

  /**
   * The view bound to the ID discountItemCountTv
   */
  @NonNull
  public final EditText discountItemCountTv;

  /**
   * The view bound to the ID discountItemMaxCountTv
   */
  @NonNull
  public final TextView discountItemMaxCountTv;

  /**
   * The view bound to the ID discountItemRemoveCountIv
   */
  @NonNull
  public final SelectImageView discountItemRemoveCountIv;

  private ItemLayoutDiscountListBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectImageView discountItemAddCountIv, @NonNull TextView discountItemContentTv,
      @NonNull LinearLayout discountItemCountLl, @NonNull EditText discountItemCountTv,
      @NonNull TextView discountItemMaxCountTv,
      @NonNull SelectImageView discountItemRemoveCountIv) {
    this.rootView = rootView;
    this.discountItemAddCountIv = discountItemAddCountIv;
    this.discountItemContentTv = discountItemContentTv;
    this.discountItemCountLl = discountItemCountLl;
    this.discountItemCountTv = discountItemCountTv;
    this.discountItemMaxCountTv = discountItemMaxCountTv;
    this.discountItemRemoveCountIv = discountItemRemoveCountIv;
  }

  /**
   * Returns the root typed as RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no container layout params and is left detached for the caller
   * to place.
   */
  @NonNull
  public static ItemLayoutDiscountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDiscountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes resolve against it
    // without attaching it yet.
    View root = inflater.inflate(R.layout.item_layout_discount_list, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before bind, so a missing child can throw after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDiscountListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is assigned before each lookup so a break leaves the failing ID; if discountItemCountLl
    // is the first missing view, id ends as R.id.discountItemCountLl.
    missingId: {
      id = R.id.discountItemAddCountIv;
      // The lookup's result type is taken from this variable, so a view with this ID that is not a
      // SelectImageView throws ClassCastException here rather than at use.
      SelectImageView discountItemAddCountIv = ViewBindings.findChildViewById(rootView, id);
      if (discountItemAddCountIv == null) {
        break missingId;
      }

      id = R.id.discountItemContentTv;
      TextView discountItemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (discountItemContentTv == null) {
        break missingId;
      }

      id = R.id.discountItemCountLl;
      LinearLayout discountItemCountLl = ViewBindings.findChildViewById(rootView, id);
      if (discountItemCountLl == null) {
        break missingId;
      }

      id = R.id.discountItemCountTv;
      // The count is held in an EditText, so a view with this ID of another widget type fails with
      // ClassCastException at this assignment.
      EditText discountItemCountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountItemCountTv == null) {
        break missingId;
      }

      id = R.id.discountItemMaxCountTv;
      TextView discountItemMaxCountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountItemMaxCountTv == null) {
        break missingId;
      }

      id = R.id.discountItemRemoveCountIv;
      SelectImageView discountItemRemoveCountIv = ViewBindings.findChildViewById(rootView, id);
      if (discountItemRemoveCountIv == null) {
        break missingId;
      }

      // Reached only when all six were found; a root that is not a RelativeLayout makes the cast
      // throw ClassCastException.
      return new ItemLayoutDiscountListBinding((RelativeLayout) rootView, discountItemAddCountIv,
          discountItemContentTv, discountItemCountLl, discountItemCountTv, discountItemMaxCountTv,
          discountItemRemoveCountIv);
    }
    // getResourceName yields a readable name such as package:id/discountItemCountLl for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no partly bound instance leaves this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
