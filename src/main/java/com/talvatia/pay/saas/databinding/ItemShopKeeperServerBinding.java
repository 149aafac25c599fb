/*
 * Holds the two child views of R.layout.item_shop_keeper_server, a RecyclerView and a TextView
 * under a LinearLayout root, in one object. inflate creates the layout and passes its root to
 * bind. bind looks up funcRw and then menuTitleTv, and throws naming the first of them that is
 * missing.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.item_shop_keeper_server: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ItemShopKeeperServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView funcRw;

  @NonNull
  public final TextView menuTitleTv;

  private ItemShopKeeperServerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView funcRw,
      @NonNull TextView menuTitleTv) {
    this.rootView = rootView;
    this.funcRw = funcRw;
    this.menuTitleTv = menuTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopKeeperServerBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopKeeperServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_keeper_server, parent, false);
    if (attachToParent) {
      // The layout was inflated without attaching so that root is its own LinearLayout. Adding it
      // here therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopKeeperServerBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // A break skips the return and falls through to the throw. The only way out of this method
    // without an exception is a binding holding both views.
    missingId: {
      id = R.id.funcRw;
      RecyclerView funcRw = ViewBindings.findChildViewById(rootView, id);
      if (funcRw == null) {
        break missingId;
      }

      id = R.id.menuTitleTv;
      TextView menuTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTitleTv == null) {
        break missingId;
      }

      return new ItemShopKeeperServerBinding((LinearLayout) rootView, funcRw, menuTitleTv);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
