/*
 * Binds the stock-plan creation screen: an add image, a remark text, a lock checkbox, and text
 * views for the creation date, shop, user and plan code. The inflate overloads produce the view
 * tree and pass it to bind. bind resolves the seven ids in order and reports the first absent one
 * by resource name. Otherwise it builds the instance around the LinearLayout root.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.activity_stock_plan_create: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityStockPlanCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBtn;

  /**
   * Typed as TextView; an EditText in the layout also matches, since it extends TextView, but
   * editing calls then need a cast.
   */
  @NonNull
  public final TextView etPlanRemark;

  /**
   * The view with id lockCb must be a CheckBox, or the lookup's cast fails.
   */
  @NonNull
  public final CheckBox lockCb;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvCreateShop;

  @NonNull
  public final TextView tvCreateUser;

  @NonNull
  public final TextView tvPlanCode;

  private ActivityStockPlanCreateBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBtn,
      @NonNull TextView etPlanRemark, @NonNull CheckBox lockCb, @NonNull TextView tvCreateDate,
      @NonNull TextView tvCreateShop, @NonNull TextView tvCreateUser,
      @NonNull TextView tvPlanCode) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.etPlanRemark = etPlanRemark;
    this.lockCb = lockCb;
    this.tvCreateDate = tvCreateDate;
    this.tvCreateShop = tvCreateShop;
    this.tvCreateUser = tvCreateUser;
    this.tvPlanCode = tvPlanCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockPlanCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent for its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockPlanCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the explicit addView below is the only attach step.
    View root = inflater.inflate(R.layout.activity_stock_plan_create, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockPlanCreateBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addBtn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.etPlanRemark;
      TextView etPlanRemark = ViewBindings.findChildViewById(rootView, id);
      if (etPlanRemark == null) {
        break missingId;
      }

      id = R.id.lockCb;
      CheckBox lockCb = ViewBindings.findChildViewById(rootView, id);
      if (lockCb == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvCreateShop;
      TextView tvCreateShop = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateShop == null) {
        break missingId;
      }

      // The lookup uses the snake-case id tv_create_user, while the field is named tvCreateUser.
      id = R.id.tv_create_user;
      TextView tvCreateUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateUser == null) {
        break missingId;
      }

      id = R.id.tvPlanCode;
      TextView tvPlanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCode == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must be a LinearLayout.
      return new ActivityStockPlanCreateBinding((LinearLayout) rootView, addBtn, etPlanRemark,
          lockCb, tvCreateDate, tvCreateShop, tvCreateUser, tvPlanCode);
    }
    // Maps the first missing id, e.g. R.id.lockCb when addBtn and etPlanRemark exist, to a name of
    // the form package:id/lockCb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
