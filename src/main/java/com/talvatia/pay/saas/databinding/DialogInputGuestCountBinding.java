/*
 * Binds the views of the dialog_input_guest_count resource to typed fields, so dialog code can use
 * them directly. inflate turns the layout into a view tree and hands the root to bind. bind then
 * checks each required child id in order before building the instance. The top-level LinearLayout
 * doubles as the fullView field. If any expected child is absent, binding fails with a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.keyboard.NumKeyboardView;

public final class DialogInputGuestCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countTv;

  /**
   * The same object as the private root, assigned from a cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout fullView;

  @NonNull
  public final NumKeyboardView numKeyboardView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unintTv;

  private DialogInputGuestCountBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull ImageView closeIv, @NonNull TextView countTv,
      @NonNull LinearLayout fullView, @NonNull NumKeyboardView numKeyboardView,
      @NonNull TextView titleTv, @NonNull TextView unintTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.closeIv = closeIv;
    this.countTv = countTv;
    this.fullView = fullView;
    this.numKeyboardView = numKeyboardView;
    this.titleTv = titleTv;
    this.unintTv = unintTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputGuestCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputGuestCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the root itself rather than the parent. The
    // parent only supplies layout params; attaching, if requested, is done on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_guest_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputGuestCountBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null, so with countTv and titleTv both absent, the message names
    // countTv.
    missingId: {
      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      // Throws ClassCastException before the remaining lookups if the top element is not a
      // LinearLayout.
      LinearLayout fullView = (LinearLayout) rootView;

      id = R.id.numKeyboardView;
      NumKeyboardView numKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (numKeyboardView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unintTv;
      TextView unintTv = ViewBindings.findChildViewById(rootView, id);
      if (unintTv == null) {
        break missingId;
      }

      // Only reached once all lookups succeed, so every field satisfies its @NonNull annotation.
      return new DialogInputGuestCountBinding((LinearLayout) rootView, bottomLayout, closeIv,
          countTv, fullView, numKeyboardView, titleTv, unintTv);
    }
    // getResourceName converts the id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
