/*
 * Wraps the item_table_select layout, a RelativeLayout with two text views and an image view, in
 * an object whose fields point at those views. Both inflate overloads pass the inflated root to
 * bind. bind finds downTxt, selectIv and shopNameTv in that order and builds the binding only when
 * all three exist; otherwise it throws with the name of the first absent id.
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

public final class ItemTableSelectBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable from outside only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downTxt;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView shopNameTv;

  private ItemTableSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView downTxt,
      @NonNull ImageView selectIv, @NonNull TextView shopNameTv) {
    this.rootView = rootView;
    this.downTxt = downTxt;
    this.selectIv = selectIv;
    this.shopNameTv = shopNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can still give the root layout
    // params from that parent. The addView below does the attaching, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_table_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.downTxt;
      TextView downTxt = ViewBindings.findChildViewById(rootView, id);
      if (downTxt == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.shopNameTv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new ItemTableSelectBinding((RelativeLayout) rootView, downTxt, selectIv, shopNameTv);
    }
    // Reached only through a break, so id still holds the failed lookup: with selectIv absent, the
    // message ends in a name like package:id/selectIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
