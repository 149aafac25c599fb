/*
 * Binds the include_search_vip_layout resource to final typed fields: a LinearLayout root with two
 * FrameLayouts, two ImageViews and an EditText beneath it. The inflate overloads create the tree
 * and pass its root to bind, which checks five child ids in the order scanFl, scanIv,
 * search_delete_fl, search_et, search_iv_delete. If any is absent, bind stops there and throws a
 * NullPointerException naming that id. Otherwise it builds the binding with every view found.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class IncludeSearchVipLayoutBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout scanFl;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final FrameLayout searchDeleteFl;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIvDelete;

  private IncludeSearchVipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout scanFl, @NonNull ImageView scanIv, @NonNull FrameLayout searchDeleteFl,
      @NonNull EditText searchEt, @NonNull ImageView searchIvDelete) {
    this.rootView = rootView;
    this.scanFl = scanFl;
    this.scanIv = scanIv;
    this.searchDeleteFl = searchDeleteFl;
    this.searchEt = searchEt;
    this.searchIvDelete = searchIvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built with no parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_search_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchVipLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: scanFl and scanIv exist but search_delete_fl does not. id ends as
    // search_delete_fl, search_et and search_iv_delete are never looked up, and the message names
    // search_delete_fl.
    missingId: {
      id = R.id.scanFl;
      FrameLayout scanFl = ViewBindings.findChildViewById(rootView, id);
      if (scanFl == null) {
        break missingId;
      }

      id = R.id.scanIv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.search_delete_fl;
      FrameLayout searchDeleteFl = ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteFl == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_iv_delete;
      ImageView searchIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchIvDelete == null) {
        break missingId;
      }

      // A root of another type makes this cast throw ClassCastException even when all five
      // children were found.
      return new IncludeSearchVipLayoutBinding((LinearLayout) rootView, scanFl, scanIv,
          searchDeleteFl, searchEt, searchIvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
