/*
 * Gives typed access to the views with ids in the fragment_cloud_print layout: a TextView, a
 * NoDataView, a list, a SmartRefreshLayout and an included search bar. inflate builds the tree
 * from the layout and then calls bind on the root; bind can also be called alone on a root
 * inflated elsewhere. bind looks up the ids in turn and turns the included search bar into its own
 * binding. It constructs this class only when nothing was missing; otherwise it throws a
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
 * View binding for R.layout.fragment_cloud_print: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentCloudPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCloudPrintTv;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView printRw;

  /**
   * The nested binding produced from the view under id searchLy; callers reach the search bar's
   * own views through it.
   */
  @NonNull
  public final IncludeSearchStallLayoutBinding searchLy;

  @NonNull
  public final SmartRefreshLayout srf;

  private FragmentCloudPrintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCloudPrintTv, @NonNull NoDataView noDataView,
      @NonNull RecyclerView printRw, @NonNull IncludeSearchStallLayoutBinding searchLy,
      @NonNull SmartRefreshLayout srf) {
    this.rootView = rootView;
    this.addCloudPrintTv = addCloudPrintTv;
    this.noDataView = noDataView;
    this.printRw = printRw;
    this.searchLy = searchLy;
    this.srf = srf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPrintBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addCloudPrintTv;
      TextView addCloudPrintTv = ViewBindings.findChildViewById(rootView, id);
      if (addCloudPrintTv == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.printRw;
      RecyclerView printRw = ViewBindings.findChildViewById(rootView, id);
      if (printRw == null) {
        break missingId;
      }

      id = R.id.searchLy;
      // Found first as a plain View, since at this point only the root of the included layout is
      // needed.
      View searchLy = ViewBindings.findChildViewById(rootView, id);
      if (searchLy == null) {
        break missingId;
      }
      // Built before the srf lookup, so the included layout is bound even on calls that later fail
      // because srf is absent.
      IncludeSearchStallLayoutBinding binding_searchLy = IncludeSearchStallLayoutBinding.bind(searchLy);

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      return new FragmentCloudPrintBinding((LinearLayout) rootView, addCloudPrintTv, noDataView,
          printRw, binding_searchLy, srf);
    }
    // Turns the int id into its full resource name, for example one ending in id/printRw when
    // printRw is absent, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
