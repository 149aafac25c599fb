/*
 * Binds the item_ai_get_dish resource to final typed fields: a RelativeLayout root holding three
 * EditTexts, a CheckBox, a SelectImageView, a LinearLayout and two TextViews. Either inflate
 * overload builds the tree and passes its root to bind, which looks up the eight children by id in
 * declaration order. A missing child stops the lookups at that point and raises a
 * NullPointerException naming its id. Only when all eight are found does bind call the private
 * constructor.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.SelectImageView;

public final class ItemAiGetDishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkCb;

  /**
   * Uses the app's SelectImageView class, so the view under deleteIv must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SelectImageView deleteIv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final EditText memberPriceEt;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final EditText productNameEt;

  @NonNull
  public final LinearLayout topLy;

  /**
   * Typed as a TextView, not an EditText as the Et suffix of its name might suggest, so only
   * TextView methods are available on it.
   */
  @NonNull
  public final TextView unitEt;

  private ItemAiGetDishBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkCb,
      @NonNull SelectImageView deleteIv, @NonNull TextView hintTv,
      @NonNull EditText memberPriceEt, @NonNull EditText priceEt, @NonNull EditText productNameEt,
      @NonNull LinearLayout topLy, @NonNull TextView unitEt) {
    this.rootView = rootView;
    this.checkCb = checkCb;
    this.deleteIv = deleteIv;
    this.hintTv = hintTv;
    this.memberPriceEt = memberPriceEt;
    this.priceEt = priceEt;
    this.productNameEt = productNameEt;
    this.topLy = topLy;
    this.unitEt = unitEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGetDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGetDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params. addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_get_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGetDishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: checkCb, deleteIv and hintTv are present but memberPriceEt is absent. id is
    // R.id.memberPriceEt at the break, and the last four lookups never run.
    missingId: {
      id = R.id.checkCb;
      CheckBox checkCb = ViewBindings.findChildViewById(rootView, id);
      if (checkCb == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      SelectImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.memberPriceEt;
      EditText memberPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceEt == null) {
        break missingId;
      }

      id = R.id.priceEt;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.productNameEt;
      EditText productNameEt = ViewBindings.findChildViewById(rootView, id);
      if (productNameEt == null) {
        break missingId;
      }

      id = R.id.topLy;
      LinearLayout topLy = ViewBindings.findChildViewById(rootView, id);
      if (topLy == null) {
        break missingId;
      }

      id = R.id.unitEt;
      TextView unitEt = ViewBindings.findChildViewById(rootView, id);
      if (unitEt == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's root has another type.
      return new ItemAiGetDishBinding((RelativeLayout) rootView, checkCb, deleteIv, hintTv,
          memberPriceEt, priceEt, productNameEt, topLy, unitEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
