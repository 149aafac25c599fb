/*
 * Wraps the pop_cart_product_action layout so its list and content view are reached through typed
 * fields rather than repeated lookups. Both inflate methods inflate the layout and pass its root
 * to bind. bind looks up each id in a fixed order and builds the binding only when every view is
 * found; otherwise it throws with the name of the first id it could not find. Callers that already
 * hold an inflated tree of this layout can call bind on its root directly.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.pop_cart_product_action: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class PopCartProductActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionList;

  @NonNull
  public final View contentView;

  private PopCartProductActionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionList, @NonNull View contentView) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCartProductActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCartProductActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the parent's type,
    // while false leaves attaching to the step below.
    View root = inflater.inflate(R.layout.pop_cart_product_action, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCartProductActionBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried, so the code
    // after the block reports that view. If actionList is missing, contentView is never looked up.
    missingId: {
      id = R.id.actionList;
      RecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other class throws
      // ClassCastException here.
      return new PopCartProductActionBinding((LinearLayout) rootView, actionList, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives "package:type/entry", so the message ends like
    // "com.talvatia.pay.saas:id/contentView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
