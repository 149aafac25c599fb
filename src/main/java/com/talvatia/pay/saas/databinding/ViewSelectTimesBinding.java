/*
 * Inflates or wraps a view_select_times view tree and keeps typed references to its hint text and
 * its time list. Both inflate overloads end in bind, which looks up each id below the root in a
 * fixed order and stops at the first one it does not find. The root itself must be a LinearLayout
 * for the cast in bind to succeed.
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

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.view_select_times: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewSelectTimesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectTimeIntervalHintTv;

  @NonNull
  public final RecyclerView timeRw;

  private ViewSelectTimesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectTimeIntervalHintTv, @NonNull RecyclerView timeRw) {
    this.rootView = rootView;
    this.selectTimeIntervalHintTv = selectTimeIntervalHintTv;
    this.timeRw = timeRw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root gets layout params for it. Attaching is done
    // by hand below, so calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_select_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectTimesBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id is set before each lookup, so when a break leaves the block it still names the view that
    // was not found; for example, a layout lacking timeRw reports R.id.timeRw.
    missingId: {
      id = R.id.selectTimeIntervalHintTv;
      TextView selectTimeIntervalHintTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeIntervalHintTv == null) {
        break missingId;
      }

      id = R.id.timeRw;
      RecyclerView timeRw = ViewBindings.findChildViewById(rootView, id);
      if (timeRw == null) {
        break missingId;
      }

      return new ViewSelectTimesBinding((LinearLayout) rootView, selectTimeIntervalHintTv, timeRw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
