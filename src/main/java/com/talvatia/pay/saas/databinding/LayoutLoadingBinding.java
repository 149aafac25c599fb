/*
 * Binds layout_loading, a LinearLayout with one ProgressBar. It works on its own through inflate
 * and bind, and LayoutAbsListViewBinding.bind also calls bind on the included loading view.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.layout_loading: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar contentLoading;

  /**
   * Private; only bind creates instances, after the progress bar has been found.
   */
  private LayoutLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar contentLoading) {
    this.rootView = rootView;
    this.contentLoading = contentLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // With a single lookup, any failure names contentLoading. When called from
    // LayoutAbsListViewBinding, that exception passes straight through it.
    missingId: {
      id = R.id.contentLoading;
      ProgressBar contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root given is a LinearLayout.
      return new LayoutLoadingBinding((LinearLayout) rootView, contentLoading);
    }
    // Reached only when contentLoading was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
