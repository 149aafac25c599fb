/*
 * Binds the views of fragment_select_times: a cancel button, an empty-state text and a
 * RecyclerView under a LinearLayout root. inflate never lets the inflater attach; when asked, it
 * adds the root to the parent itself, so bind always receives the inflated layout. bind looks the
 * ids up one by one and reports the first one it cannot find by its resource name.
 */
package com.talvatia.pay.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.ui.R;

/**
 * View binding for R.layout.fragment_select_times: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSelectTimesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView selectTimeRw;

  private FragmentSelectTimesBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView emptyView, @NonNull RecyclerView selectTimeRw) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.emptyView = emptyView;
    this.selectTimeRw = selectTimeRw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, not the parent;
    // attachToParent true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_select_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTimesBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id; only the
    // full set of views reaches the return inside it.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.selectTimeRw;
      RecyclerView selectTimeRw = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeRw == null) {
        break missingId;
      }

      // The layout's root has to be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentSelectTimesBinding((LinearLayout) rootView, cancelBtn, emptyView,
          selectTimeRw);
    }
    // getResourceName gives the full "package:id/name" text, so a missing cancel button yields a
    // message ending in "id/cancelBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
