/*
 * Binds the tree of R.layout.dialog_sok_tip, whose root is a ConstraintLayout, to fields for a
 * nested ConstraintLayout and four TextViews. The inflate overloads create the tree and pass it to
 * bind. bind resolves all five ids in a fixed order and calls the private constructor only when
 * none is absent.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogSokTipBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, which must match the layout's
   * top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout, distinct from rootView even though both share the type.
   */
  @NonNull
  public final ConstraintLayout dialogBtnCard;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * Private; bind passes only views it has confirmed are present.
   */
  private DialogSokTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogBtnCard, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull TextView dialogMessageTv,
      @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogBtnCard = dialogBtnCard;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSokTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSokTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sok_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSokTipBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.dialogBtnCard;
      ConstraintLayout dialogBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCard == null) {
        break missingId;
      }

      id = R.id.dialogCancelBtn;
      TextView dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialogConfirmBtn;
      TextView dialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialogMessageTv;
      TextView dialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTv == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // Every lookup succeeded, so all five fields of the result hold views.
      return new DialogSokTipBinding((ConstraintLayout) rootView, dialogBtnCard, dialogCancelBtn,
          dialogConfirmBtn, dialogMessageTv, dialogTitleTv);
    }
    // With dialogMessageTv absent, the message ends in id/dialogMessageTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
