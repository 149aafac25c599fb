/*
 * Gives typed access to the views of the view_attribute_and_feeding layout: two RelativeLayout
 * rows, a row with a Switch and its title, and several text labels. The inflate methods inflate
 * the layout and pass its root to bind. bind resolves each of the eight ids in alphabetical order
 * and builds the binding only when all of them exist. If any id is absent, it throws an exception
 * naming the first missing id instead of returning a partly filled binding.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.view_attribute_and_feeding: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewAttributeAndFeedingBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers can use LinearLayout methods on it
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named arrtriMainRl after its id in the layout; the field name has to match the id, so renaming
   * one means renaming the other.
   */
  @NonNull
  public final RelativeLayout arrtriMainRl;

  @NonNull
  public final LinearLayout autoShowLl;

  @NonNull
  public final Switch autoShowSw;

  @NonNull
  public final TextView autoShowTitleTv;

  @NonNull
  public final RelativeLayout feedingRl;

  @NonNull
  public final TextView feedingSettingTv;

  @NonNull
  public final TextView feedingTlTv;

  @NonNull
  public final TextView propertiesSettingTv;

  private ViewAttributeAndFeedingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout arrtriMainRl, @NonNull LinearLayout autoShowLl,
      @NonNull Switch autoShowSw, @NonNull TextView autoShowTitleTv,
      @NonNull RelativeLayout feedingRl, @NonNull TextView feedingSettingTv,
      @NonNull TextView feedingTlTv, @NonNull TextView propertiesSettingTv) {
    this.rootView = rootView;
    this.arrtriMainRl = arrtriMainRl;
    this.autoShowLl = autoShowLl;
    this.autoShowSw = autoShowSw;
    this.autoShowTitleTv = autoShowTitleTv;
    this.feedingRl = feedingRl;
    this.feedingSettingTv = feedingSettingTv;
    this.feedingTlTv = feedingTlTv;
    this.propertiesSettingTv = propertiesSettingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttributeAndFeedingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttributeAndFeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match the
    // parent's class; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.view_attribute_and_feeding, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttributeAndFeedingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step first stores the id it is about to find, so when a lookup returns null and breaks
    // out, id names that view. For example, if feedingRl is absent, the message names feedingRl
    // and the three later ids are never searched.
    missingId: {
      id = R.id.arrtriMainRl;
      RelativeLayout arrtriMainRl = ViewBindings.findChildViewById(rootView, id);
      if (arrtriMainRl == null) {
        break missingId;
      }

      id = R.id.autoShowLl;
      LinearLayout autoShowLl = ViewBindings.findChildViewById(rootView, id);
      if (autoShowLl == null) {
        break missingId;
      }

      id = R.id.autoShowSw;
      // The declared type is android.widget.Switch, and the assignment casts the lookup result. A
      // view with this id that is not a Switch throws ClassCastException rather than the
      // missing-view exception.
      Switch autoShowSw = ViewBindings.findChildViewById(rootView, id);
      if (autoShowSw == null) {
        break missingId;
      }

      id = R.id.autoShowTitleTv;
      TextView autoShowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (autoShowTitleTv == null) {
        break missingId;
      }

      id = R.id.feedingRl;
      RelativeLayout feedingRl = ViewBindings.findChildViewById(rootView, id);
      if (feedingRl == null) {
        break missingId;
      }

      id = R.id.feedingSettingTv;
      TextView feedingSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (feedingSettingTv == null) {
        break missingId;
      }

      id = R.id.feedingTlTv;
      TextView feedingTlTv = ViewBindings.findChildViewById(rootView, id);
      if (feedingTlTv == null) {
        break missingId;
      }

      id = R.id.propertiesSettingTv;
      TextView propertiesSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (propertiesSettingTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; bind called on any other root class
      // fails here after all eight lookups have passed.
      return new ViewAttributeAndFeedingBinding((LinearLayout) rootView, arrtriMainRl, autoShowLl,
          autoShowSw, autoShowTitleTv, feedingRl, feedingSettingTv, feedingTlTv,
          propertiesSettingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into "package:type/entry" text, so the message reads like
    // "Missing required view with ID: com.talvatia.pay.saas:id/feedingTlTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
