/*
 * Binds the tree of R.layout.dialog_select_return_place to typed fields: one RadioGroup, two
 * RadioButtons, two Buttons and a TextView. The inflate overloads create the tree and hand it to
 * bind, which resolves each id before building the object through the private constructor. Callers
 * read the selection and attach click handlers through the fields, and show getRoot() in a dialog.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogSelectReturnPlaceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so any other top element throws
   * ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup blanceRg;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final RadioButton storeRb;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final RadioButton supplierRb;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after confirming every argument is present.
   */
  private DialogSelectReturnPlaceBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup blanceRg, @NonNull Button cancelBtn, @NonNull RadioButton storeRb,
      @NonNull Button submitBtn, @NonNull RadioButton supplierRb, @NonNull TextView title) {
    this.rootView = rootView;
    this.blanceRg = blanceRg;
    this.cancelBtn = cancelBtn;
    this.storeRb = storeRb;
    this.submitBtn = submitBtn;
    this.supplierRb = supplierRb;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectReturnPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectReturnPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_return_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectReturnPlaceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.blanceRg;
      RadioGroup blanceRg = ViewBindings.findChildViewById(rootView, id);
      if (blanceRg == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.storeRb;
      RadioButton storeRb = ViewBindings.findChildViewById(rootView, id);
      if (storeRb == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.supplierRb;
      RadioButton supplierRb = ViewBindings.findChildViewById(rootView, id);
      if (supplierRb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six children were found, so every field of the new object holds a view.
      return new DialogSelectReturnPlaceBinding((RelativeLayout) rootView, blanceRg, cancelBtn,
          storeRb, submitBtn, supplierRb, title);
    }
    // The id still holds the value of the failed lookup; with storeRb absent, the message ends in
    // id/storeRb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
