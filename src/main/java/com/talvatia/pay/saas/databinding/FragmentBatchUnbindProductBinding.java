/*
 * Gives typed access to the six views with ids in the fragment_batch_unbind_product layout, among
 * them a CheckBox, a FrameLayout, a list and a title bar. inflate builds the tree without
 * attaching it to the parent, attaches it only on request, and then calls bind on the root. bind
 * must find every view before it constructs the binding. The checks run in the order below and
 * stop at the first missing id, which bind reports through a NullPointerException.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_batch_unbind_product: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentBatchUnbindProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allSelectCb;

  @NonNull
  public final FrameLayout allSelectFl;

  @NonNull
  public final TextView alreadySelectCountTv;

  @NonNull
  public final RecyclerView bindProductRw;

  @NonNull
  public final TitleBarView titleBaseView;

  /**
   * Declared as TextView, so any view under id unbindBtn whose class is TextView or a subclass of
   * it, Button included, passes the lookup.
   */
  @NonNull
  public final TextView unbindBtn;

  private FragmentBatchUnbindProductBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox allSelectCb, @NonNull FrameLayout allSelectFl,
      @NonNull TextView alreadySelectCountTv, @NonNull RecyclerView bindProductRw,
      @NonNull TitleBarView titleBaseView, @NonNull TextView unbindBtn) {
    this.rootView = rootView;
    this.allSelectCb = allSelectCb;
    this.allSelectFl = allSelectFl;
    this.alreadySelectCountTv = alreadySelectCountTv;
    this.bindProductRw = bindProductRw;
    this.titleBaseView = titleBaseView;
    this.unbindBtn = unbindBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchUnbindProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout params for the new
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchUnbindProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_batch_unbind_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchUnbindProductBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Jumping out of this block skips the constructor call, so control reaches the throw below
    // only on a failed lookup.
    missingId: {
      id = R.id.allSelectCb;
      CheckBox allSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (allSelectCb == null) {
        break missingId;
      }

      id = R.id.allSelectFl;
      FrameLayout allSelectFl = ViewBindings.findChildViewById(rootView, id);
      if (allSelectFl == null) {
        break missingId;
      }

      id = R.id.alreadySelectCountTv;
      TextView alreadySelectCountTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadySelectCountTv == null) {
        break missingId;
      }

      id = R.id.bindProductRw;
      RecyclerView bindProductRw = ViewBindings.findChildViewById(rootView, id);
      if (bindProductRw == null) {
        break missingId;
      }

      id = R.id.titleBaseView;
      TitleBarView titleBaseView = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseView == null) {
        break missingId;
      }

      id = R.id.unbindBtn;
      // findChildViewById is generic, so the type of the variable picks the cast; a view found
      // under this id that is not a TextView throws ClassCastException here instead of yielding
      // null.
      TextView unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      return new FragmentBatchUnbindProductBinding((LinearLayout) rootView, allSelectCb,
          allSelectFl, alreadySelectCountTv, bindProductRw, titleBaseView, unbindBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
