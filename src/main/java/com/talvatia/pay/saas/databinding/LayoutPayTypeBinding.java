/*
 * Binds the layout_pay_type layout, whose RelativeLayout root contains two ImageViews and a
 * TextView, to final typed fields. Inflation always goes through bind. bind treats the root itself
 * as itemView and looks up the three children by id in order, throwing with the first missing id's
 * name.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class LayoutPayTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and itemView return the same view.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView payImgIv;

  @NonNull
  public final TextView payTypeNmTv;

  @NonNull
  public final ImageView selectIv;

  private LayoutPayTypeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemView,
      @NonNull ImageView payImgIv, @NonNull TextView payTypeNmTv, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.payImgIv = payImgIv;
    this.payTypeNmTv = payTypeNmTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root that has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemView is taken from the root by a cast rather than an id lookup, so it can never
      // trigger the missing-view error. A root that is not a RelativeLayout throws
      // ClassCastException here instead.
      RelativeLayout itemView = (RelativeLayout) rootView;

      // If payImgIv is present but payTypeNmTv is not, id holds R.id.payTypeNmTv when the block is
      // left, and that name appears in the exception.
      id = R.id.payImgIv;
      ImageView payImgIv = ViewBindings.findChildViewById(rootView, id);
      if (payImgIv == null) {
        break missingId;
      }

      id = R.id.payTypeNmTv;
      TextView payTypeNmTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeNmTv == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      return new LayoutPayTypeBinding((RelativeLayout) rootView, itemView, payImgIv, payTypeNmTv,
          selectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
