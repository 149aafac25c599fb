/*
 * Binds the views of the fragment_select_oil layout to typed final fields, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each of the eleven child ids in turn and passes the results to the
 * private constructor. A binding therefore exists only when every view was found; the first absent
 * id ends the lookup and is reported in a NullPointerException.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.SelectImageView;
import com.talvatia.pay.ui.views.MaskView;

public final class FragmentSelectOilBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectImageView closeIv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaskView maskView;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final View oilBg;

  @NonNull
  public final RecyclerView oilGunRw;

  @NonNull
  public final TextView oilGunTitleTv;

  @NonNull
  public final RecyclerView oilRw;

  @NonNull
  public final TextView oilTitleTv;

  @NonNull
  public final NestedScrollView productView;

  @NonNull
  public final TextView sumbitBtn;

  private FragmentSelectOilBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectImageView closeIv, @NonNull Guideline guideline, @NonNull MaskView maskView,
      @NonNull NoDataView noDataView, @NonNull View oilBg, @NonNull RecyclerView oilGunRw,
      @NonNull TextView oilGunTitleTv, @NonNull RecyclerView oilRw, @NonNull TextView oilTitleTv,
      @NonNull NestedScrollView productView, @NonNull TextView sumbitBtn) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.guideline = guideline;
    this.maskView = maskView;
    this.noDataView = noDataView;
    this.oilBg = oilBg;
    this.oilGunRw = oilGunRw;
    this.oilGunTitleTv = oilGunTitleTv;
    this.oilRw = oilRw;
    this.oilTitleTv = oilTitleTv;
    this.productView = productView;
    this.sumbitBtn = sumbitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectOilBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no container to build params from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectOilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params that suit it. Attaching is
    // done by hand below because inflate with attach set returns the parent, not the root that
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_select_oil, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectOilBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.closeIv;
      // The lookups run in this fixed order, so when several views are absent the first one in
      // this sequence is the one reported.
      SelectImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.maskView;
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.oilBg;
      View oilBg = ViewBindings.findChildViewById(rootView, id);
      if (oilBg == null) {
        break missingId;
      }

      id = R.id.oilGunRw;
      RecyclerView oilGunRw = ViewBindings.findChildViewById(rootView, id);
      if (oilGunRw == null) {
        break missingId;
      }

      id = R.id.oilGunTitleTv;
      TextView oilGunTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilGunTitleTv == null) {
        break missingId;
      }

      id = R.id.oilRw;
      RecyclerView oilRw = ViewBindings.findChildViewById(rootView, id);
      if (oilRw == null) {
        break missingId;
      }

      id = R.id.oilTitleTv;
      TextView oilTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilTitleTv == null) {
        break missingId;
      }

      id = R.id.productView;
      NestedScrollView productView = ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      id = R.id.sumbitBtn;
      TextView sumbitBtn = ViewBindings.findChildViewById(rootView, id);
      if (sumbitBtn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast here is the only check on the
      // root's own type.
      return new FragmentSelectOilBinding((ConstraintLayout) rootView, closeIv, guideline, maskView,
          noDataView, oilBg, oilGunRw, oilGunTitleTv, oilRw, oilTitleTv, productView, sumbitBtn);
    }
    // Example: with no oilRw view, id still holds R.id.oilRw, and getResourceName gives a name
    // ending in ":id/oilRw", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
