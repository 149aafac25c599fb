/*
 * Binds fragment_spec_goods_sort, exposing a RecyclerView, a TitleBarView and a FrameLayout under
 * a LinearLayout root. inflate creates the view tree and bind resolves the three views, failing on
 * the first one that is absent.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_spec_goods_sort: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSpecGoodsSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * topFl is typed as FrameLayout. A view with that id but of another class makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrameLayout topFl;

  private FragmentSpecGoodsSortBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarView titleBar,
      @NonNull FrameLayout topFl) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.topFl = topFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecGoodsSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root has no parent and no layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecGoodsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_spec_goods_sort, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecGoodsSortBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // For example, a root lacking only topFl passes the first two checks and breaks with id set to
    // R.id.topFl, so the exception names topFl.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topFl;
      FrameLayout topFl = ViewBindings.findChildViewById(rootView, id);
      if (topFl == null) {
        break missingId;
      }

      return new FragmentSpecGoodsSortBinding((LinearLayout) rootView, recyclerView, titleBar,
          topFl);
    }
    // Reached only by a break; the successful path has already returned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
