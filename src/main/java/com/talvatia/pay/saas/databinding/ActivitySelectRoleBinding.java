/*
 * Binds the role-selection screen: two CardViews, a back ImageView and two selection ImageViews,
 * held under a LinearLayout root. The inflate overloads build the view tree and hand it to bind.
 * bind resolves the five ids one after another and keeps the current id in a local. The first
 * failed lookup leaves that id set for the error message; if all succeed, the constructor stores
 * each view in its final field.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.activity_select_role: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivitySelectRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the androidx CardView, so the view carrying this id in the layout must be that class
   * or a subclass of it.
   */
  @NonNull
  public final CardView cashierCv;

  @NonNull
  public final CardView managerCv;

  /**
   * The lookup uses R.id.seleclRoleIvBackIv with exactly this spelling, so the field and the
   * layout id must change together.
   */
  @NonNull
  public final ImageView seleclRoleIvBackIv;

  @NonNull
  public final ImageView selectCashierIv;

  @NonNull
  public final ImageView selectManagerIv;

  private ActivitySelectRoleBinding(@NonNull LinearLayout rootView, @NonNull CardView cashierCv,
      @NonNull CardView managerCv, @NonNull ImageView seleclRoleIvBackIv,
      @NonNull ImageView selectCashierIv, @NonNull ImageView selectManagerIv) {
    this.rootView = rootView;
    this.cashierCv = cashierCv;
    this.managerCv = managerCv;
    this.seleclRoleIvBackIv = seleclRoleIvBackIv;
    this.selectCashierIv = selectCashierIv;
    this.selectManagerIv = selectManagerIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a single addView below decides
    // attachment.
    View root = inflater.inflate(R.layout.activity_select_role, parent, false);
    if (attachToParent) {
      // parent may only be null when attachToParent is false; here it is dereferenced.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRoleBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cashierCv;
      // Lookups run in this fixed order, so when several views are missing only cashierCv, the
      // earliest, is reported.
      CardView cashierCv = ViewBindings.findChildViewById(rootView, id);
      if (cashierCv == null) {
        break missingId;
      }

      id = R.id.managerCv;
      CardView managerCv = ViewBindings.findChildViewById(rootView, id);
      if (managerCv == null) {
        break missingId;
      }

      id = R.id.seleclRoleIvBackIv;
      ImageView seleclRoleIvBackIv = ViewBindings.findChildViewById(rootView, id);
      if (seleclRoleIvBackIv == null) {
        break missingId;
      }

      id = R.id.selectCashierIv;
      ImageView selectCashierIv = ViewBindings.findChildViewById(rootView, id);
      if (selectCashierIv == null) {
        break missingId;
      }

      id = R.id.selectManagerIv;
      ImageView selectManagerIv = ViewBindings.findChildViewById(rootView, id);
      if (selectManagerIv == null) {
        break missingId;
      }

      // Reached only after all five lookups are non-null; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ActivitySelectRoleBinding((LinearLayout) rootView, cashierCv, managerCv,
          seleclRoleIvBackIv, selectCashierIv, selectManagerIv);
    }
    // Converts the numeric id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
