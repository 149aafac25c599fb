/*
 * Binds the include_title_bar_layout1 resource, whose root is a TitleBarView and which has no
 * child views to look up. The inflate overloads build the tree and give its root to bind. bind
 * casts the root and stores it in both fields, so includeTitleBarLayout and getRoot refer to the
 * same object.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

public final class IncludeTitleBarLayout1Binding implements ViewBinding {
  @NonNull
  private final TitleBarView rootView;

  @NonNull
  public final TitleBarView includeTitleBarLayout;

  private IncludeTitleBarLayout1Binding(@NonNull TitleBarView rootView,
      @NonNull TitleBarView includeTitleBarLayout) {
    this.rootView = rootView;
    this.includeTitleBarLayout = includeTitleBarLayout;
  }

  @Override
  @NonNull
  public TitleBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_title_bar_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarLayout1Binding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TitleBarView makes this cast throw ClassCastException.
    TitleBarView includeTitleBarLayout = (TitleBarView) rootView;

    return new IncludeTitleBarLayout1Binding((TitleBarView) rootView, includeTitleBarLayout);
  }
}
