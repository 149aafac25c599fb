/*
 * Binds fragment_small_spec_bind_product to twelve views under a LinearLayout root, among them two
 * Buttons, a CheckBox, a FrameLayout, a RecyclerView, a plain View, a TitleBarView and several
 * TextViews. inflate builds the tree detached, attaches it only on request and passes the layout
 * root to bind. bind looks up the twelve ids in alphabetical order and builds the holder only
 * after all of them succeed, so callers never get a partly filled instance.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for R.layout.fragment_small_spec_bind_product: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSmallSpecBindProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addProductBtn;

  @NonNull
  public final CheckBox allSelectCb;

  /**
   * Bound as a FrameLayout; a view with this id of another class throws ClassCastException during
   * bind.
   */
  @NonNull
  public final FrameLayout allSelectFl;

  @NonNull
  public final TextView alreadySelectCountTv;

  @NonNull
  public final RecyclerView bindProductRw;

  @NonNull
  public final TextView bindProductTitleTv;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bottomBindProductView;

  @NonNull
  public final TextView btachUnBindTv;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView smallSpecNameTv;

  @NonNull
  public final TitleBarView titleBaseView;

  /**
   * Declared as TextView; since Button extends TextView, either class under this id passes the
   * cast in bind.
   */
  @NonNull
  public final TextView unbindBtn;

  /**
   * Private and reached only from bind, with all twelve view arguments already null-checked.
   */
  private FragmentSmallSpecBindProductBinding(@NonNull LinearLayout rootView,
      @NonNull Button addProductBtn, @NonNull CheckBox allSelectCb,
      @NonNull FrameLayout allSelectFl, @NonNull TextView alreadySelectCountTv,
      @NonNull RecyclerView bindProductRw, @NonNull TextView bindProductTitleTv,
      @NonNull View bottomBindProductView, @NonNull TextView btachUnBindTv, @NonNull Button saveBtn,
      @NonNull TextView smallSpecNameTv, @NonNull TitleBarView titleBaseView,
      @NonNull TextView unbindBtn) {
    this.rootView = rootView;
    this.addProductBtn = addProductBtn;
    this.allSelectCb = allSelectCb;
    this.allSelectFl = allSelectFl;
    this.alreadySelectCountTv = alreadySelectCountTv;
    this.bindProductRw = bindProductRw;
    this.bindProductTitleTv = bindProductTitleTv;
    this.bottomBindProductView = bottomBindProductView;
    this.btachUnBindTv = btachUnBindTv;
    this.saveBtn = saveBtn;
    this.smallSpecNameTv = smallSpecNameTv;
    this.titleBaseView = titleBaseView;
    this.unbindBtn = unbindBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmallSpecBindProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmallSpecBindProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot false keeps the return value as the
    // layout root that bind searches.
    View root = inflater.inflate(R.layout.fragment_small_spec_bind_product, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmallSpecBindProductBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // There are twelve steps, and each assigns id before its search. With saveBtn missing, for
    // example, the eight views found before it are dropped and the message names saveBtn.
    missingId: {
      id = R.id.addProductBtn;
      Button addProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (addProductBtn == null) {
        break missingId;
      }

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

      id = R.id.bindProductTitleTv;
      TextView bindProductTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bindProductTitleTv == null) {
        break missingId;
      }

      id = R.id.bottomBindProductView;
      View bottomBindProductView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBindProductView == null) {
        break missingId;
      }

      id = R.id.btachUnBindTv;
      TextView btachUnBindTv = ViewBindings.findChildViewById(rootView, id);
      if (btachUnBindTv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.smallSpecNameTv;
      TextView smallSpecNameTv = ViewBindings.findChildViewById(rootView, id);
      if (smallSpecNameTv == null) {
        break missingId;
      }

      id = R.id.titleBaseView;
      // Cast to TitleBarView on assignment; a view under this id of another class throws
      // ClassCastException rather than reporting a missing id.
      TitleBarView titleBaseView = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseView == null) {
        break missingId;
      }

      id = R.id.unbindBtn;
      // This is the last lookup, so reaching the return below means none of the twelve was null.
      TextView unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      // The root cast runs only here, so a root that is not a LinearLayout is detected only after
      // every child lookup has succeeded.
      return new FragmentSmallSpecBindProductBinding((LinearLayout) rootView, addProductBtn,
          allSelectCb, allSelectFl, alreadySelectCountTv, bindProductRw, bindProductTitleTv,
          bottomBindProductView, btachUnBindTv, saveBtn, smallSpecNameTv, titleBaseView, unbindBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the exception from the resource name resolved on the previous line, which is the id
    // of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
