/*
 * Binds the item_acount resource, a ConstraintLayout root holding two TextViews and an ImageView,
 * to final typed fields. Either inflate overload builds the tree and hands its root to bind, which
 * looks up accountTv, mchntNameTv and mnImgIv by id in that order. The first one missing stops the
 * lookups and raises a NullPointerException naming its id. When all three exist, the binding is
 * built around them.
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

public final class ItemAcountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final TextView mchntNameTv;

  @NonNull
  public final ImageView mnImgIv;

  private ItemAcountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountTv,
      @NonNull TextView mchntNameTv, @NonNull ImageView mnImgIv) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.mchntNameTv = mchntNameTv;
    this.mnImgIv = mnImgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to shape layout params. Attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_acount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a view with one of these ids has a different class, the typed assignment throws
    // ClassCastException instead of breaking out.
    missingId: {
      id = R.id.accountTv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.mchntNameTv;
      TextView mchntNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mchntNameTv == null) {
        break missingId;
      }

      id = R.id.mnImgIv;
      ImageView mnImgIv = ViewBindings.findChildViewById(rootView, id);
      if (mnImgIv == null) {
        break missingId;
      }

      return new ItemAcountBinding((ConstraintLayout) rootView, accountTv, mchntNameTv, mnImgIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
