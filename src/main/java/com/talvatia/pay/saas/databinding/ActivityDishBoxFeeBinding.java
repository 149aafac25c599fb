/*
 * Wraps one inflated layout tree and exposes its four id-bearing descendant views as typed final
 * fields, so callers skip repeated lookups and casts. Either inflate overload builds the tree and
 * passes it to bind. bind resolves the ids in a fixed order and only then calls the private
 * constructor, so holding an instance means every view was found. A missing view ends the lookup
 * at the first absent id, and the caller gets a NullPointerException naming that id's resource
 * name.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for R.layout.activity_dish_box_fee: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityDishBoxFeeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose LinearLayout return type narrows
   * ViewBinding's View so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView priceTitleTv;

  @NonNull
  public final TextView sumbitTv;

  private ActivityDishBoxFeeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull EditText priceEt, @NonNull TextView priceTitleTv, @NonNull TextView sumbitTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.priceEt = priceEt;
    this.priceTitleTv = priceTitleTv;
    this.sumbitTv = sumbitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDishBoxFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from that container, while
   * attaching is done separately through addView; parent must be non-null whenever attachToParent
   * is true, or addView throws.
   */
  @NonNull
  public static ActivityDishBoxFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dish_box_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDishBoxFeeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step stores its id in id before searching, so a break leaves id set to the absent view;
    // for example, if backIv exists but priceEt does not, id is R.id.priceEt when control reaches
    // the throw.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.priceEt;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.priceTitleTv;
      TextView priceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleTv == null) {
        break missingId;
      }

      id = R.id.sumbitTv;
      TextView sumbitTv = ViewBindings.findChildViewById(rootView, id);
      if (sumbitTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root itself to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityDishBoxFeeBinding((LinearLayout) rootView, backIv, priceEt, priceTitleTv,
          sumbitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
