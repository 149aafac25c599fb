/*
 * Turns R.layout.activity_pay_code into a holder with typed references to shopAuthDisableTv,
 * titleTopTab and viewPager. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up the three ids in alphabetical order under the root and builds the holder only when
 * all three are found. Otherwise it throws, naming the resource of the first id whose lookup came
 * back null.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoScrollViewPager;
import com.talvatia.pay.ui.tab.top.FyTabTopLayout;

/**
 * View binding for R.layout.activity_pay_code: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityPayCodeBinding implements ViewBinding {
  /**
   * Private because callers reach it through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shopAuthDisableTv;

  @NonNull
  public final FyTabTopLayout titleTopTab;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityPayCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shopAuthDisableTv, @NonNull FyTabTopLayout titleTopTab,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.shopAuthDisableTv = shopAuthDisableTv;
    this.titleTopTab = titleTopTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params; addView does the
    // attaching instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayCodeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the first absent view; with
    // titleTopTab and viewPager both missing, the message names titleTopTab.
    missingId: {
      id = R.id.shopAuthDisableTv;
      TextView shopAuthDisableTv = ViewBindings.findChildViewById(rootView, id);
      if (shopAuthDisableTv == null) {
        break missingId;
      }

      id = R.id.titleTopTab;
      FyTabTopLayout titleTopTab = ViewBindings.findChildViewById(rootView, id);
      if (titleTopTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPayCodeBinding((LinearLayout) rootView, shopAuthDisableTv, titleTopTab,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
