/*
 * Binds fragment_spec_bind_produtc, whose eight id'd views are an EditText, two Buttons, two
 * CheckBoxes, an ImageView and two TextViews; the root must be a LinearLayout. Callers either
 * inflate the layout or bind an existing root, then read the fields. bind either resolves all
 * eight views or throws before any binding exists.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_spec_bind_produtc: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSpecBindProdutcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bigSpecNameEt;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CheckBox cashierCb;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView menuTitleTv;

  @NonNull
  public final TextView selectMenuTv;

  @NonNull
  public final CheckBox smallCb;

  @NonNull
  public final Button submitBtn;

  /**
   * Takes views that are already resolved. It is private, so only bind can call it, and only after
   * its null checks; that is what keeps every field non-null.
   */
  private FragmentSpecBindProdutcBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bigSpecNameEt, @NonNull Button cancelBtn, @NonNull CheckBox cashierCb,
      @NonNull ImageView closeIv, @NonNull TextView menuTitleTv, @NonNull TextView selectMenuTv,
      @NonNull CheckBox smallCb, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.bigSpecNameEt = bigSpecNameEt;
    this.cancelBtn = cancelBtn;
    this.cashierCb = cashierCb;
    this.closeIv = closeIv;
    this.menuTitleTv = menuTitleTv;
    this.selectMenuTv = selectMenuTv;
    this.smallCb = smallCb;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecBindProdutcBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecBindProdutcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the inflated root rather than the parent;
    // bind must receive that root to find its children.
    View root = inflater.inflate(R.layout.fragment_spec_bind_produtc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecBindProdutcBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The labeled block replaces eight nested ifs. Any failed lookup breaks out with id still set
    // to the view it was looking for.
    missingId: {
      id = R.id.bigSpecNameEt;
      EditText bigSpecNameEt = ViewBindings.findChildViewById(rootView, id);
      if (bigSpecNameEt == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The two CheckBox fields, cashierCb and smallCb, are told apart only by their ids.
      id = R.id.cashierCb;
      CheckBox cashierCb = ViewBindings.findChildViewById(rootView, id);
      if (cashierCb == null) {
        break missingId;
      }

      // If both closeIv and menuTitleTv are absent, the break happens here and only closeIv is
      // reported.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.menuTitleTv;
      TextView menuTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTitleTv == null) {
        break missingId;
      }

      id = R.id.selectMenuTv;
      TextView selectMenuTv = ViewBindings.findChildViewById(rootView, id);
      if (selectMenuTv == null) {
        break missingId;
      }

      id = R.id.smallCb;
      CheckBox smallCb = ViewBindings.findChildViewById(rootView, id);
      if (smallCb == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, after all the lookups have succeeded.
      return new FragmentSpecBindProdutcBinding((LinearLayout) rootView, bigSpecNameEt, cancelBtn,
          cashierCb, closeIv, menuTitleTv, selectMenuTv, smallCb, submitBtn);
    }
    // Builds the message from the last value written to id, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
