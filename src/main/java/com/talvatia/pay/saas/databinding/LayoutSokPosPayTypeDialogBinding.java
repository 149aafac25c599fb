/*
 * Binds the POS pay-type dialog layout. inflate builds it from
 * R.layout.layout_sok_pos_pay_type_dialog, then bind finds backButton, payTypeRv and tmTipsTv
 * under the ConstraintLayout root in that order and throws on the first one absent. Only a binding
 * that holds all three views is ever constructed.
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

public final class LayoutSokPosPayTypeDialogBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final RecyclerView payTypeRv;

  @NonNull
  public final TextView tmTipsTv;

  private LayoutSokPosPayTypeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backButton, @NonNull RecyclerView payTypeRv, @NonNull TextView tmTipsTv) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.payTypeRv = payTypeRv;
    this.tmTipsTv = tmTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSokPosPayTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSokPosPayTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, but with parent supplied so that parent-specific layout params are built;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_sok_pos_pay_type_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSokPosPayTypeDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error after a break names that view.
    int id;
    // A null lookup breaks to the throw below; falling through the block means every view was
    // found.
    missingId: {
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.payTypeRv;
      RecyclerView payTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeRv == null) {
        break missingId;
      }

      id = R.id.tmTipsTv;
      TextView tmTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tmTipsTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LayoutSokPosPayTypeDialogBinding((ConstraintLayout) rootView, backButton,
          payTypeRv, tmTipsTv);
    }
    // For example, a layout without tmTipsTv yields a message ending in ":id/tmTipsTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
