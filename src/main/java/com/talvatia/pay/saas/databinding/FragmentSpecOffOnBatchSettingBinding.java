/*
 * Binds fragment_spec_off_on_batch_setting: two TextViews and a SpecOffOnSettingView, held as
 * public final fields under a LinearLayout root. Both inflate overloads go through bind, which is
 * also the entry point for a root inflated elsewhere.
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
import com.talvatia.pay.saas.views.SpecOffOnSettingView;

/**
 * View binding for R.layout.fragment_spec_off_on_batch_setting: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSpecOffOnBatchSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * Typed as SpecOffOnSettingView, so callers can use its own methods directly.
   */
  @NonNull
  public final SpecOffOnSettingView offOnView;

  /**
   * The field keeps the spelling sumbitTv, matching the id R.id.sumbitTv.
   */
  @NonNull
  public final TextView sumbitTv;

  private FragmentSpecOffOnBatchSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull SpecOffOnSettingView offOnView,
      @NonNull TextView sumbitTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.offOnView = offOnView;
    this.sumbitTv = sumbitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentSpecOffOnBatchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecOffOnBatchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done by the addView below, so the
    // returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_spec_off_on_batch_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecOffOnBatchSettingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.offOnView;
      // The lookup's result type is inferred from this declaration, so a view with this id but of
      // another class throws ClassCastException here.
      SpecOffOnSettingView offOnView = ViewBindings.findChildViewById(rootView, id);
      if (offOnView == null) {
        break missingId;
      }

      id = R.id.sumbitTv;
      TextView sumbitTv = ViewBindings.findChildViewById(rootView, id);
      if (sumbitTv == null) {
        break missingId;
      }

      return new FragmentSpecOffOnBatchSettingBinding((LinearLayout) rootView, cancelTv, offOnView,
          sumbitTv);
    }
    // A missing view is reported as a NullPointerException whose message is the resource name
    // built from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
