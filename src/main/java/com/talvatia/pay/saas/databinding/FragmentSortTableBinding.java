/*
 * Binds the fragment_sort_table layout: a RecyclerView, two Buttons and a TitleBarView, reached
 * through public final fields. inflate builds the view tree and hands its root to bind, which does
 * the lookups and builds the binding.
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
 * View binding for R.layout.fragment_sort_table: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSortTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field named Rw, filled from the view with id R.id.rw.
   */
  @NonNull
  public final RecyclerView Rw;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TitleBarView titleBar;

  private FragmentSortTableBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView Rw,
      @NonNull Button cancelBtn, @NonNull Button submitBtn, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.Rw = Rw;
    this.cancelBtn = cancelBtn;
    this.submitBtn = submitBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sort_table, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortTableBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rw;
      // findChildViewById returns an inferred type. A view with this id that is not a RecyclerView
      // therefore fails with ClassCastException at this assignment instead of coming back as null.
      RecyclerView Rw = ViewBindings.findChildViewById(rootView, id);
      if (Rw == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // titleBar is checked last, so this lookup runs only if every earlier view is present.
      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new FragmentSortTableBinding((LinearLayout) rootView, Rw, cancelBtn, submitBtn,
          titleBar);
    }
    // Throws NullPointerException carrying the resource name, not the number, of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
