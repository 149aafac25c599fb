/*
 * Binds the activity_main_zzsy layout to typed fields. inflate reads the layout without attaching
 * it, adds the result to a parent only on request, and hands the tree to bind. bind looks up
 * eleven child views by id and builds the object only when every one is found. The constructor is
 * private and bind is its only caller, so every field of an instance is non-null and points at a
 * view inside the same root tree.
 */
package com.garrotix.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrotix.pay.saas.R;

public final class ActivityMainZzsyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot, which narrows the ViewBinding return type
   * to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fixedMemberCountdown;

  @NonNull
  public final LinearLayout fixedMemberEntry;

  @NonNull
  public final TextView fixedMemberName;

  @NonNull
  public final FrameLayout flModeContent;

  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final LinearLayout llLanguageSwitch;

  @NonNull
  public final LinearLayout llRefreshShop;

  @NonNull
  public final TextView powerBy;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvCurrentLanguage;

  /**
   * Declared only as View, so callers get no widget-specific methods from this field and must cast
   * if they need one.
   */
  @NonNull
  public final View vSettings;

  /**
   * Reached only from bind, after each argument has been checked non-null; it only stores
   * references and does no lookups of its own.
   */
  private ActivityMainZzsyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fixedMemberCountdown, @NonNull LinearLayout fixedMemberEntry,
      @NonNull TextView fixedMemberName, @NonNull FrameLayout flModeContent,
      @NonNull LinearLayout llAppInfo, @NonNull LinearLayout llLanguageSwitch,
      @NonNull LinearLayout llRefreshShop, @NonNull TextView powerBy, @NonNull TextView tvAppInfo,
      @NonNull TextView tvCurrentLanguage, @NonNull View vSettings) {
    this.rootView = rootView;
    this.fixedMemberCountdown = fixedMemberCountdown;
    this.fixedMemberEntry = fixedMemberEntry;
    this.fixedMemberName = fixedMemberName;
    this.flModeContent = flModeContent;
    this.llAppInfo = llAppInfo;
    this.llLanguageSwitch = llLanguageSwitch;
    this.llRefreshShop = llRefreshShop;
    this.powerBy = powerBy;
    this.tvAppInfo = tvAppInfo;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.vSettings = vSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainZzsyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_* attributes get no container to build layout
    // parameters from, and the view is attached nowhere; the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainZzsyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so parent only
    // supplies layout parameters here and attaching is done by addView below. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_zzsy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainZzsyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below, so when several views are absent only the first one checked
    // is reported; e.g. with both llAppInfo and vSettings missing, the message names llAppInfo.
    missingId: {
      id = R.id.fixedMemberCountdown;
      TextView fixedMemberCountdown = ViewBindings.findChildViewById(rootView, id);
      if (fixedMemberCountdown == null) {
        break missingId;
      }

      id = R.id.fixedMemberEntry;
      LinearLayout fixedMemberEntry = ViewBindings.findChildViewById(rootView, id);
      if (fixedMemberEntry == null) {
        break missingId;
      }

      id = R.id.fixedMemberName;
      TextView fixedMemberName = ViewBindings.findChildViewById(rootView, id);
      if (fixedMemberName == null) {
        break missingId;
      }

      id = R.id.flModeContent;
      FrameLayout flModeContent = ViewBindings.findChildViewById(rootView, id);
      if (flModeContent == null) {
        break missingId;
      }

      id = R.id.llAppInfo;
      LinearLayout llAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAppInfo == null) {
        break missingId;
      }

      id = R.id.llLanguageSwitch;
      LinearLayout llLanguageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageSwitch == null) {
        break missingId;
      }

      id = R.id.llRefreshShop;
      LinearLayout llRefreshShop = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshShop == null) {
        break missingId;
      }

      id = R.id.powerBy;
      TextView powerBy = ViewBindings.findChildViewById(rootView, id);
      if (powerBy == null) {
        break missingId;
      }

      id = R.id.tvAppInfo;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguage;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.vSettings;
      View vSettings = ViewBindings.findChildViewById(rootView, id);
      if (vSettings == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityMainZzsyBinding((ConstraintLayout) rootView, fixedMemberCountdown,
          fixedMemberEntry, fixedMemberName, flModeContent, llAppInfo, llLanguageSwitch,
          llRefreshShop, powerBy, tvAppInfo, tvCurrentLanguage, vSettings);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message names the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
