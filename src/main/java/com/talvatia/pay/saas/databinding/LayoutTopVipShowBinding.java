/*
 * Binds layout_top_vip_show, whose views are inflated straight into a parent the caller supplies.
 * inflate adds them to that parent and then binds the parent itself, so the root of this binding
 * is the container rather than a view from the layout. bind then finds the five ids under that
 * root in order and throws on the first absent one.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.layout_top_vip_show: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class LayoutTopVipShowBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever root bind was given; through inflate, that is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView memberHeadIv;

  @NonNull
  public final TextView memberLevelTv;

  @NonNull
  public final TextView orderNumTv;

  @NonNull
  public final TextView vipNameTv;

  private LayoutTopVipShowBinding(@NonNull View rootView, @NonNull ImageView ivLogout,
      @NonNull ImageView memberHeadIv, @NonNull TextView memberLevelTv,
      @NonNull TextView orderNumTv, @NonNull TextView vipNameTv) {
    this.rootView = rootView;
    this.ivLogout = ivLogout;
    this.memberHeadIv = memberHeadIv;
    this.memberLevelTv = memberLevelTv;
    this.orderNumTv = orderNumTv;
    this.vipNameTv = vipNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopVipShowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime. This check makes a null parent fail with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views directly to
    // parent.
    inflater.inflate(R.layout.layout_top_vip_show, parent);
    // Binds parent, so the lookups search all of parent's children, including any it held before
    // this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutTopVipShowBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Lookups stop at the first null. If memberHeadIv and vipNameTv are both missing, id still
    // holds memberHeadIv at the break, and that name is reported.
    missingId: {
      id = R.id.ivLogout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.memberHeadIv;
      ImageView memberHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (memberHeadIv == null) {
        break missingId;
      }

      id = R.id.memberLevelTv;
      TextView memberLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelTv == null) {
        break missingId;
      }

      id = R.id.orderNumTv;
      TextView orderNumTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumTv == null) {
        break missingId;
      }

      id = R.id.vipNameTv;
      TextView vipNameTv = ViewBindings.findChildViewById(rootView, id);
      if (vipNameTv == null) {
        break missingId;
      }

      // No cast here, so any View class is accepted as the root.
      return new LayoutTopVipShowBinding(rootView, ivLogout, memberHeadIv,
          memberLevelTv, orderNumTv, vipNameTv);
    }
    // Reached only by a break; turns id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
