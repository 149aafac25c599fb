/*
 * Pairs a LinearLayout root with a text view and a RecyclerView from the common report layout.
 * inflate creates the view tree and passes the root to bind. bind resolves defineDataTv before
 * reportRecycler and throws at the first one it cannot find.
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
 * View binding for R.layout.view_main_common_report: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewMainCommonReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defineDataTv;

  @NonNull
  public final RecyclerView reportRecycler;

  private ViewMainCommonReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defineDataTv, @NonNull RecyclerView reportRecycler) {
    this.rootView = rootView;
    this.defineDataTv = defineDataTv;
    this.reportRecycler = reportRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainCommonReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainCommonReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent only after inflation, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.view_main_common_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainCommonReportBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // findChildViewById searches only the children of rootView and not rootView itself, and it
    // returns null when rootView is not a ViewGroup. With a non-ViewGroup root, the first lookup
    // already breaks out and reports R.id.defineDataTv.
    missingId: {
      id = R.id.defineDataTv;
      TextView defineDataTv = ViewBindings.findChildViewById(rootView, id);
      if (defineDataTv == null) {
        break missingId;
      }

      id = R.id.reportRecycler;
      // The lookup is generic, so if a view with this id is not a RecyclerView the assignment
      // throws ClassCastException rather than breaking out.
      RecyclerView reportRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reportRecycler == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast then requires a LinearLayout
      // root.
      return new ViewMainCommonReportBinding((LinearLayout) rootView, defineDataTv, reportRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
