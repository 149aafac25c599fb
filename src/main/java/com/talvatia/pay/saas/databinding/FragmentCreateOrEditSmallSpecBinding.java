/*
 * Gives typed access to the twelve views with ids in the fragment_create_or_edit_small_spec
 * layout, among them two EditTexts, a RadioGroup and a RadioButton, an UploadPicView and a title
 * bar. inflate builds the tree from the layout and hands its root to bind; bind can also be given
 * a root inflated elsewhere. bind searches for every id in a fixed order, each search independent
 * of the others, and builds the binding only when all twelve were found. The first id not found is
 * turned into its resource name and thrown in a NullPointerException, so no partly filled binding
 * is ever returned.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;
import com.talvatia.pay.saas.views.UploadPicView;

/**
 * View binding for R.layout.fragment_create_or_edit_small_spec: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentCreateOrEditSmallSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigSpecNameTv;

  @NonNull
  public final TextView bindProductCountTv;

  /**
   * Declared as plain View, so whatever view carries id bindProductView passes the lookup; callers
   * get no narrower type without casting.
   */
  @NonNull
  public final View bindProductView;

  /**
   * Looked up on its own, not through sellStatusRg, so it is found whether or not it sits inside
   * that group.
   */
  @NonNull
  public final RadioButton canSellRb;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final RadioGroup sellStatusRg;

  @NonNull
  public final EditText smallSpecNameEt;

  @NonNull
  public final TextView smallSpecPriceTitleTv;

  @NonNull
  public final TitleBarView titleBaseView;

  @NonNull
  public final UploadPicView uploadPicView;

  /**
   * Private; only bind calls it, with the twelve views in the same order as the fields.
   */
  private FragmentCreateOrEditSmallSpecBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bigSpecNameTv, @NonNull TextView bindProductCountTv,
      @NonNull View bindProductView, @NonNull RadioButton canSellRb, @NonNull ImageView deleteIv,
      @NonNull EditText priceEt, @NonNull TextView saveTv, @NonNull RadioGroup sellStatusRg,
      @NonNull EditText smallSpecNameEt, @NonNull TextView smallSpecPriceTitleTv,
      @NonNull TitleBarView titleBaseView, @NonNull UploadPicView uploadPicView) {
    this.rootView = rootView;
    this.bigSpecNameTv = bigSpecNameTv;
    this.bindProductCountTv = bindProductCountTv;
    this.bindProductView = bindProductView;
    this.canSellRb = canSellRb;
    this.deleteIv = deleteIv;
    this.priceEt = priceEt;
    this.saveTv = saveTv;
    this.sellStatusRg = sellStatusRg;
    this.smallSpecNameEt = smallSpecNameEt;
    this.smallSpecPriceTitleTv = smallSpecPriceTitleTv;
    this.titleBaseView = titleBaseView;
    this.uploadPicView = uploadPicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateOrEditSmallSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateOrEditSmallSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching happens only in the addView call below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_or_edit_small_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateOrEditSmallSpecBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each check sets id first and breaks on null, so at the throw id holds the first absent
    // view's id.
    missingId: {
      id = R.id.bigSpecNameTv;
      TextView bigSpecNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bigSpecNameTv == null) {
        break missingId;
      }

      id = R.id.bindProductCountTv;
      TextView bindProductCountTv = ViewBindings.findChildViewById(rootView, id);
      if (bindProductCountTv == null) {
        break missingId;
      }

      id = R.id.bindProductView;
      // No cast narrower than View applies here, so only absence can fail this lookup.
      View bindProductView = ViewBindings.findChildViewById(rootView, id);
      if (bindProductView == null) {
        break missingId;
      }

      id = R.id.canSellRb;
      RadioButton canSellRb = ViewBindings.findChildViewById(rootView, id);
      if (canSellRb == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.priceEt;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.sellStatusRg;
      // If sellStatusRg and every later id were absent, the error names only sellStatusRg, since
      // the block stops at the first failure.
      RadioGroup sellStatusRg = ViewBindings.findChildViewById(rootView, id);
      if (sellStatusRg == null) {
        break missingId;
      }

      id = R.id.smallSpecNameEt;
      EditText smallSpecNameEt = ViewBindings.findChildViewById(rootView, id);
      if (smallSpecNameEt == null) {
        break missingId;
      }

      id = R.id.smallSpecPriceTitleTv;
      TextView smallSpecPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (smallSpecPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.titleBaseView;
      TitleBarView titleBaseView = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseView == null) {
        break missingId;
      }

      id = R.id.uploadPicView;
      UploadPicView uploadPicView = ViewBindings.findChildViewById(rootView, id);
      if (uploadPicView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all twelve lookups.
      return new FragmentCreateOrEditSmallSpecBinding((LinearLayout) rootView, bigSpecNameTv,
          bindProductCountTv, bindProductView, canSellRb, deleteIv, priceEt, saveTv, sellStatusRg,
          smallSpecNameEt, smallSpecPriceTitleTv, titleBaseView, uploadPicView);
    }
    // For an absent priceEt, this yields the resource name ending in id/priceEt that the message
    // then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
