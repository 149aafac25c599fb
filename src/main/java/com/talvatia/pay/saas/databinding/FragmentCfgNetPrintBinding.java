/*
 * Gives typed access to the views with ids in the fragment_cfg_net_print layout, including a
 * SmartRefreshLayout and a search bar that is an included layout with its own binding class.
 * inflate creates the tree and forwards its root to bind. bind finds each id below the root in a
 * fixed order. For searchLy it finds the included layout's root view and passes it to
 * IncludeSearchStallLayoutBinding.bind, then stores that nested binding instead of the view. The
 * constructor runs only after every lookup has succeeded; otherwise bind throws a
 * NullPointerException naming the first missing id.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;

/**
 * View binding for R.layout.fragment_cfg_net_print: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentCfgNetPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bandProductTv;

  @NonNull
  public final TextView createPrinterTv;

  @NonNull
  public final NoDataView fgNetPrintNoDataView;

  @NonNull
  public final RecyclerView rw;

  /**
   * Holds a binding for the included layout rather than a View; the search bar's own views are
   * reached through this object.
   */
  @NonNull
  public final IncludeSearchStallLayoutBinding searchLy;

  @NonNull
  public final SmartRefreshLayout srf;

  private FragmentCfgNetPrintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bandProductTv, @NonNull TextView createPrinterTv,
      @NonNull NoDataView fgNetPrintNoDataView, @NonNull RecyclerView rw,
      @NonNull IncludeSearchStallLayoutBinding searchLy, @NonNull SmartRefreshLayout srf) {
    this.rootView = rootView;
    this.bandProductTv = bandProductTv;
    this.createPrinterTv = createPrinterTv;
    this.fgNetPrintNoDataView = fgNetPrintNoDataView;
    this.rw = rw;
    this.searchLy = searchLy;
    this.srf = srf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCfgNetPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCfgNetPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for the root's layout params; attachment waits for the addView
    // call.
    View root = inflater.inflate(R.layout.fragment_cfg_net_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCfgNetPrintBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bandProductTv;
      TextView bandProductTv = ViewBindings.findChildViewById(rootView, id);
      if (bandProductTv == null) {
        break missingId;
      }

      id = R.id.createPrinterTv;
      TextView createPrinterTv = ViewBindings.findChildViewById(rootView, id);
      if (createPrinterTv == null) {
        break missingId;
      }

      id = R.id.fgNetPrintNoDataView;
      NoDataView fgNetPrintNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (fgNetPrintNoDataView == null) {
        break missingId;
      }

      id = R.id.rw;
      RecyclerView rw = ViewBindings.findChildViewById(rootView, id);
      if (rw == null) {
        break missingId;
      }

      id = R.id.searchLy;
      // Looked up as a plain View because only the include's root is needed here; its own children
      // are resolved by the nested bind below.
      View searchLy = ViewBindings.findChildViewById(rootView, id);
      if (searchLy == null) {
        break missingId;
      }
      // Runs before id moves on to srf, so an absent srf is reported only after the included
      // layout was bound.
      IncludeSearchStallLayoutBinding binding_searchLy = IncludeSearchStallLayoutBinding.bind(searchLy);

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      // binding_searchLy, not the searchLy View, goes into the searchLy field.
      return new FragmentCfgNetPrintBinding((LinearLayout) rootView, bandProductTv, createPrinterTv,
          fgNetPrintNoDataView, rw, binding_searchLy, srf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
