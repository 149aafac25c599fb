/*
 * Inflates the notice center layout and exposes four of its views: a TextView, a RecyclerView, a
 * SmartRefreshLayout and a TitleBarView. The inflate overloads delegate to bind, which finds each
 * view under the root, throws on the first one missing, and otherwise builds the instance through
 * the private constructor. The root must be a LinearLayout.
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
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.activity_notice_center: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityNoticeCenterBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeSetTv;

  @NonNull
  public final RecyclerView rw;

  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Called only from bind once all four views are found, so no field is ever null.
   */
  private ActivityNoticeCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeSetTv,
      @NonNull RecyclerView rw, @NonNull SmartRefreshLayout srf, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.noticeSetTv = noticeSetTv;
    this.rw = rw;
    this.srf = srf;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so that it returns the layout root; attaching afterwards
   * with addView needs a non-null parent.
   */
  @NonNull
  public static ActivityNoticeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order noticeSetTv, rw, srf, titleBar, so if rw and titleBar are both
   * missing the message names rw.
   */
  @NonNull
  public static ActivityNoticeCenterBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.noticeSetTv;
      TextView noticeSetTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeSetTv == null) {
        break missingId;
      }

      id = R.id.rw;
      RecyclerView rw = ViewBindings.findChildViewById(rootView, id);
      if (rw == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast fails if the root is not a LinearLayout.
      return new ActivityNoticeCenterBinding((LinearLayout) rootView, noticeSetTv, rw, srf,
          titleBar);
    }
    // Converts the failing id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
