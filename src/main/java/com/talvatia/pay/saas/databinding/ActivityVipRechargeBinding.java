/*
 * Binds the member recharge layout under a LinearLayout root. It holds a cancel Button, a confirm
 * TextView, an amount EditText, a MemberInfoUView, a PayTypeListView, a rule LinearLayout, and two
 * TextViews for tvGive and tvRuleHint. inflate produces the tree and hands it to bind, which looks
 * up the eight ids in order and either constructs the binding or throws naming the first id it
 * could not find.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.MemberInfoUView;
import com.talvatia.pay.saas.views.PayTypeListView;

/**
 * View binding for R.layout.activity_vip_recharge: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityVipRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText etRechargeAmt;

  @NonNull
  public final MemberInfoUView memberInfoView;

  @NonNull
  public final PayTypeListView payTypeView;

  /**
   * A nested LinearLayout, separate from rootView, found by its own id.
   */
  @NonNull
  public final LinearLayout ruleLayout;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvRuleHint;

  /**
   * The parameter order must match the argument order at the call in bind, because several
   * parameters share a type and a swap would still compile.
   */
  private ActivityVipRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull TextView confirmTv, @NonNull EditText etRechargeAmt, @NonNull MemberInfoUView memberInfoView, @NonNull PayTypeListView payTypeView, @NonNull LinearLayout ruleLayout, @NonNull TextView tvGive, @NonNull TextView tvRuleHint) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmTv = confirmTv;
    this.etRechargeAmt = etRechargeAmt;
    this.memberInfoView = memberInfoView;
    this.payTypeView = payTypeView;
    this.ruleLayout = ruleLayout;
    this.tvGive = tvGive;
    this.tvRuleHint = tvRuleHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_vip_recharge, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipRechargeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // If memberInfoView is absent, id is R.id.memberInfoView at the break, and payTypeView,
    // ruleLayout, tvGive and tvRuleHint are not searched.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.etRechargeAmt;
      EditText etRechargeAmt = ViewBindings.findChildViewById(rootView, id);
      if (etRechargeAmt == null) {
        break missingId;
      }

      id = R.id.memberInfoView;
      MemberInfoUView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.payTypeView;
      PayTypeListView payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }

      id = R.id.ruleLayout;
      // The generic result is assigned to a LinearLayout, so a view of another type with this id
      // gives a ClassCastException rather than null.
      LinearLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.tvGive;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tvRuleHint;
      TextView tvRuleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleHint == null) {
        break missingId;
      }

      // Every one of the eight children exists here; the root cast still requires a LinearLayout
      // root.
      return new ActivityVipRechargeBinding((LinearLayout) rootView, cancelBtn, confirmTv, etRechargeAmt, memberInfoView, payTypeView, ruleLayout, tvGive, tvRuleHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of the missing id after a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
