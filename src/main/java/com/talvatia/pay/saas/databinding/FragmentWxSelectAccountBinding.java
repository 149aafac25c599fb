/*
 * Collects the views of R.layout.fragment_wx_select_account under its LinearLayout root into one
 * object: an ExpandableListView, a TextView, an included layout, a NoDataView and a TitleBarView.
 * inflate creates the layout and passes its root to bind. bind resolves each id in turn and wraps
 * the included layout's root in its own binding object. It returns an instance only if every
 * lookup succeeded; otherwise it throws, naming the first id it could not find.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_wx_select_account: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentWxSelectAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView accountRw;

  @NonNull
  public final TextView bindOtherAccountTv;

  /**
   * This field holds a binding object for the included layout, not a view, so that layout's views
   * are reached through it.
   */
  @NonNull
  public final IncludeSearchProductLayoutBinding inclueSearch;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final TitleBarView titleBar;

  private FragmentWxSelectAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView accountRw, @NonNull TextView bindOtherAccountTv,
      @NonNull IncludeSearchProductLayoutBinding inclueSearch, @NonNull NoDataView noDataView,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.accountRw = accountRw;
    this.bindOtherAccountTv = bindOtherAccountTv;
    this.inclueSearch = inclueSearch;
    this.noDataView = noDataView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWxSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWxSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wx_select_account, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Inflating with attach set to false
      // still uses parent for layout params but keeps root as the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWxSelectAccountBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.accountRw;
      // The result of the lookup is cast to the declared type on assignment. A view of another
      // class under this id therefore throws ClassCastException instead of reaching the null
      // check.
      ExpandableListView accountRw = ViewBindings.findChildViewById(rootView, id);
      if (accountRw == null) {
        break missingId;
      }

      id = R.id.bindOtherAccountTv;
      TextView bindOtherAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (bindOtherAccountTv == null) {
        break missingId;
      }

      id = R.id.inclue_search;
      View inclueSearch = ViewBindings.findChildViewById(rootView, id);
      if (inclueSearch == null) {
        break missingId;
      }
      // The included layout is wrapped only after the null check above, so its binding is never
      // handed a null root.
      IncludeSearchProductLayoutBinding binding_inclueSearch = IncludeSearchProductLayoutBinding.bind(inclueSearch);

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentWxSelectAccountBinding((LinearLayout) rootView, accountRw,
          bindOtherAccountTv, binding_inclueSearch, noDataView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
