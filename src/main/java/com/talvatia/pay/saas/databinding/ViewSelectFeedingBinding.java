/*
 * Holds three labels from the feeding selection layout together with their RelativeLayout root.
 * inflate creates the tree and passes the root to bind. bind finds hintContentTv, selectTv and
 * titleTv in turn and returns an instance only when all three exist.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.view_select_feeding: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewSelectFeedingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintContentTv;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView titleTv;

  /**
   * All three parameters are TextViews, so the call in bind must keep this order. A swap would
   * still compile and point fields at the wrong labels.
   */
  private ViewSelectFeedingBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintContentTv,
      @NonNull TextView selectTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.hintContentTv = hintContentTv;
    this.selectTv = selectTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectFeedingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectFeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params without adopting it, and the add below happens only
    // when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_select_feeding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectFeedingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Since id is reassigned before each lookup, a failure at selectTv reports R.id.selectTv even
    // though hintContentTv was found.
    missingId: {
      id = R.id.hintContentTv;
      TextView hintContentTv = ViewBindings.findChildViewById(rootView, id);
      if (hintContentTv == null) {
        break missingId;
      }

      id = R.id.selectTv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast makes bind throw ClassCastException for a root that is not a RelativeLayout,
      // after all three lookups have already succeeded.
      return new ViewSelectFeedingBinding((RelativeLayout) rootView, hintContentTv, selectTv,
          titleTv);
    }
    // The failure is reported as a NullPointerException whose message carries the resource name of
    // the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
