/*
 * Binds the dialog_pck_spec_product_select layout, whose root is a ConstraintLayout, to five typed
 * child views. Both inflate overloads delegate to bind, which looks the ids up in order and throws
 * a NullPointerException naming the first one it cannot find.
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

public final class DialogPckSpecProductSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under actionLine satisfies the lookup. Only its
   * absence fails.
   */
  @NonNull
  public final View actionLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectCountTv;

  /**
   * Held as a TextView, so the view under the id submit must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView titleTv;

  private DialogPckSpecProductSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionLine, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectCountTv, @NonNull TextView submit, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionLine = actionLine;
    this.recyclerView = recyclerView;
    this.selectCountTv = selectCountTv;
    this.submit = submit;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPckSpecProductSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPckSpecProductSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so that the optional addView
    // below is the only place the root gets attached.
    View root = inflater.inflate(R.layout.dialog_pck_spec_product_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPckSpecProductSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block exits early on the first missing id, with id still set to it. Falling out
    // of the block means failure.
    missingId: {
      id = R.id.actionLine;
      View actionLine = ViewBindings.findChildViewById(rootView, id);
      if (actionLine == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectCountTv;
      TextView selectCountTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCountTv == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The constructor receives the
      // views in declaration order.
      return new DialogPckSpecProductSelectBinding((ConstraintLayout) rootView, actionLine,
          recyclerView, selectCountTv, submit, titleTv);
    }
    // Only reached after a lookup returned null. The resource name of that id becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
