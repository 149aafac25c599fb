/*
 * Binds R.layout.layout_search_vip, a RelativeLayout root holding a TextView, a RecyclerView, a
 * FrameLayout, an included layout and a top RelativeLayout. bind finds the five children by id in
 * order. It wraps the included one by passing that view to IncludeSearchVipLayoutBinding.bind, so
 * callers reach the included layout's children through the searchLy field. A missing id ends the
 * lookup and throws with that id's resource name.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class LayoutSearchVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView byNameTv;

  @NonNull
  public final RecyclerView relatedSearchRw;

  @NonNull
  public final FrameLayout searchFl;

  /**
   * Holds a binding object for the included layout rather than a raw view; that binding is built
   * from the view found under R.id.searchLy.
   */
  @NonNull
  public final IncludeSearchVipLayoutBinding searchLy;

  @NonNull
  public final RelativeLayout topRL;

  private LayoutSearchVipBinding(@NonNull RelativeLayout rootView, @NonNull TextView byNameTv,
      @NonNull RecyclerView relatedSearchRw, @NonNull FrameLayout searchFl,
      @NonNull IncludeSearchVipLayoutBinding searchLy, @NonNull RelativeLayout topRL) {
    this.rootView = rootView;
    this.byNameTv = byNameTv;
    this.relatedSearchRw = relatedSearchRw;
    this.searchFl = searchFl;
    this.searchLy = searchLy;
    this.topRL = topRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchVipBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.byNameTv;
      TextView byNameTv = ViewBindings.findChildViewById(rootView, id);
      if (byNameTv == null) {
        break missingId;
      }

      id = R.id.relatedSearchRw;
      RecyclerView relatedSearchRw = ViewBindings.findChildViewById(rootView, id);
      if (relatedSearchRw == null) {
        break missingId;
      }

      id = R.id.searchFl;
      FrameLayout searchFl = ViewBindings.findChildViewById(rootView, id);
      if (searchFl == null) {
        break missingId;
      }

      id = R.id.searchLy;
      // The include is first found as a plain View, since here only its presence is checked; its
      // typed lookups are left to its own binding.
      View searchLy = ViewBindings.findChildViewById(rootView, id);
      if (searchLy == null) {
        break missingId;
      }
      // This nested bind runs before topRL is looked up, so any exception it throws leaves the
      // method without checking topRL and without passing through the missingId error path.
      IncludeSearchVipLayoutBinding binding_searchLy = IncludeSearchVipLayoutBinding.bind(searchLy);

      id = R.id.topRL;
      RelativeLayout topRL = ViewBindings.findChildViewById(rootView, id);
      if (topRL == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, and the nested binding, not the raw include view, is
      // what goes to the constructor.
      return new LayoutSearchVipBinding((RelativeLayout) rootView, byNameTv, relatedSearchRw,
          searchFl, binding_searchLy, topRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
