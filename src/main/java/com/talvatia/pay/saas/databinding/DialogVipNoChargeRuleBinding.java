/*
 * Wraps the dialog_vip_no_charge_rule layout, a ConstraintLayout holding two image views and three
 * text views, in a holder with typed fields. inflate builds the tree and passes it to bind. bind
 * checks closeBtn, content1Tv, content2Tv, goBtn and img1Iv in that order and returns a holder
 * only if all are present.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogVipNoChargeRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView content1Tv;

  @NonNull
  public final TextView content2Tv;

  /**
   * goBtn is bound as a TextView, not a Button, and bind looks it up with that type.
   */
  @NonNull
  public final TextView goBtn;

  @NonNull
  public final ImageView img1Iv;

  private DialogVipNoChargeRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView content1Tv, @NonNull TextView content2Tv,
      @NonNull TextView goBtn, @NonNull ImageView img1Iv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.content1Tv = content1Tv;
    this.content2Tv = content2Tv;
    this.goBtn = goBtn;
    this.img1Iv = img1Iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipNoChargeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipNoChargeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root here. The addView below does the attaching,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_vip_no_charge_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipNoChargeRuleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id naming it.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content1Tv;
      TextView content1Tv = ViewBindings.findChildViewById(rootView, id);
      if (content1Tv == null) {
        break missingId;
      }

      id = R.id.content2Tv;
      TextView content2Tv = ViewBindings.findChildViewById(rootView, id);
      if (content2Tv == null) {
        break missingId;
      }

      id = R.id.goBtn;
      TextView goBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.img1Iv;
      ImageView img1Iv = ViewBindings.findChildViewById(rootView, id);
      if (img1Iv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. Any other root class throws
      // ClassCastException here, after all five lookups have passed.
      return new DialogVipNoChargeRuleBinding((ConstraintLayout) rootView, closeBtn, content1Tv,
          content2Tv, goBtn, img1Iv);
    }
    // If closeBtn is absent, no other id is searched and the message names closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
