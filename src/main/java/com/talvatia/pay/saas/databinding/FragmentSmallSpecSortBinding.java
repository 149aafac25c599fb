/*
 * Holds typed references to the views of the fragment_small_spec_sort layout, so callers reach
 * saveBtn, smallSpecRw and titleBaseView without doing their own lookups. Both inflate overloads
 * end in bind. bind checks the views in field order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_small_spec_sort: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSmallSpecSortBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view it is given to LinearLayout, so a root of any other class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final RecyclerView smallSpecRw;

  @NonNull
  public final TitleBarView titleBaseView;

  private FragmentSmallSpecSortBinding(@NonNull LinearLayout rootView, @NonNull Button saveBtn,
      @NonNull RecyclerView smallSpecRw, @NonNull TitleBarView titleBaseView) {
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.smallSpecRw = smallSpecRw;
    this.titleBaseView = titleBaseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmallSpecSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmallSpecSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it. Passing false
    // makes inflate return the inflated root itself rather than the parent, so bind gets the
    // layout root. The addView below then attaches it only when asked, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_small_spec_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmallSpecSortBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that came back null.
    // For example, if saveBtn is found but smallSpecRw is not, the message names smallSpecRw and
    // titleBaseView is never looked up.
    missingId: {
      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.smallSpecRw;
      RecyclerView smallSpecRw = ViewBindings.findChildViewById(rootView, id);
      if (smallSpecRw == null) {
        break missingId;
      }

      id = R.id.titleBaseView;
      TitleBarView titleBaseView = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseView == null) {
        break missingId;
      }

      return new FragmentSmallSpecSortBinding((LinearLayout) rootView, saveBtn, smallSpecRw,
          titleBaseView);
    }
    // getResourceName turns the int id into its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
