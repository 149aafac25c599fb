/*
 * Binds the instant-discount dialog layout, whose root is a LinearLayout, to a confirm Button and
 * four TextViews named for scheme name, transaction value, discount amount and total amount. The
 * call path runs from inflate to bind to the private constructor. bind returns only when all five
 * ids resolve, and otherwise throws with the name of the first missing id. The class holds
 * references only; it computes no amounts and sets no text.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogOctopusInstantDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView octopusDiscountAmountTv;

  @NonNull
  public final TextView octopusSchemeNameTv;

  @NonNull
  public final TextView octopusTotalAmountTv;

  @NonNull
  public final TextView octopusTransactionValueTv;

  /**
   * Called only from bind with non-null views. The four TextView parameters share a type, so the
   * argument order in bind decides which view lands in which field.
   */
  private DialogOctopusInstantDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmBtn, @NonNull TextView octopusDiscountAmountTv,
      @NonNull TextView octopusSchemeNameTv, @NonNull TextView octopusTotalAmountTv,
      @NonNull TextView octopusTransactionValueTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.octopusDiscountAmountTv = octopusDiscountAmountTv;
    this.octopusSchemeNameTv = octopusSchemeNameTv;
    this.octopusTotalAmountTv = octopusTotalAmountTv;
    this.octopusTransactionValueTv = octopusTransactionValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind.
    return rootView;
  }

  @NonNull
  public static DialogOctopusInstantDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOctopusInstantDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root itself. If the caller asked
    // to attach, addView does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_octopus_instant_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOctopusInstantDiscountBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // If several children are missing, the first one reached in this sequence is the one
      // reported.
      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.octopusDiscountAmountTv;
      TextView octopusDiscountAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (octopusDiscountAmountTv == null) {
        break missingId;
      }

      id = R.id.octopusSchemeNameTv;
      TextView octopusSchemeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (octopusSchemeNameTv == null) {
        break missingId;
      }

      id = R.id.octopusTotalAmountTv;
      TextView octopusTotalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (octopusTotalAmountTv == null) {
        break missingId;
      }

      id = R.id.octopusTransactionValueTv;
      TextView octopusTransactionValueTv = ViewBindings.findChildViewById(rootView, id);
      if (octopusTransactionValueTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast then throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogOctopusInstantDiscountBinding((LinearLayout) rootView, confirmBtn,
          octopusDiscountAmountTv, octopusSchemeNameTv, octopusTotalAmountTv,
          octopusTransactionValueTv);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
