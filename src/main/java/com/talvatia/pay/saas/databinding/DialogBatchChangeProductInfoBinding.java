/*
 * Binds the four views with ids in the dialog_batch_change_product_info layout: two TextViews and
 * two Buttons. inflate creates the tree and passes its root to bind, which looks up each id in
 * turn. bind throws as soon as one id is missing and constructs the binding only when all four are
 * found.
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

/**
 * Immutable holder whose public fields are assigned once in the private constructor. The only
 * entry points are the static inflate and bind methods.
 */
public final class DialogBatchChangeProductInfoBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unitSelectTv;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button submitBtn;

  /**
   * Called only from bind, after titleTv, unitSelectTv, cancelBtn and submitBtn have all been
   * found, so none of the fields is null.
   */
  private DialogBatchChangeProductInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull TextView unitSelectTv, @NonNull Button cancelBtn, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.unitSelectTv = unitSelectTv;
    this.cancelBtn = cancelBtn;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchChangeProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchChangeProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params. Adding to it is done separately
    // and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_batch_change_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a LinearLayout that contains all four ids, or this method throws.
   */
  @NonNull
  public static DialogBatchChangeProductInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the view being sought at each step. A null lookup jumps past the return, so the
    // code after this block runs only on failure, with id naming the first view not found.
    missingId: {
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unitSelectTv;
      TextView unitSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (unitSelectTv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order follows the constructor's
      // parameters.
      return new DialogBatchChangeProductInfoBinding((LinearLayout) rootView, titleTv, unitSelectTv, cancelBtn, submitBtn);
    }
    // For example, if unitSelectTv is missing, id is R.id.unitSelectTv and the name has the form
    // package:id/unitSelectTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
