/*
 * Ties the scan screen's layout to typed fields. Both inflate methods turn the layout into views
 * and pass the root to bind. bind looks up each id in turn and builds the binding only when all
 * six views are found. The constructor takes the views in the same order bind finds them, and
 * getRoot returns the LinearLayout that the layout starts with.
 */
package com.talvatia.pay.ability.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.ability.R;

/**
 * View binding for R.layout.ability_activity_scan: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class AbilityActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CheckBox continuousScanCb;

  @NonNull
  public final RelativeLayout continuousScanRl;

  @NonNull
  public final Button flushBtn;

  @NonNull
  public final TextView scanHint;

  private AbilityActivityScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull FrameLayout container, @NonNull CheckBox continuousScanCb,
      @NonNull RelativeLayout continuousScanRl, @NonNull Button flushBtn,
      @NonNull TextView scanHint) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.container = container;
    this.continuousScanCb = continuousScanCb;
    this.continuousScanRl = continuousScanRl;
    this.flushBtn = flushBtn;
    this.scanHint = scanHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbilityActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbilityActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the root by hand, so bind
    // always gets the layout's own root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ability_activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbilityActivityScanBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // throw, with id still holding the id that wasn't found; e.g. with flushBtn missing, backIv to
    // continuousScanRl are found, id ends as R.id.flushBtn and the message names that resource.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continuousScanCb;
      CheckBox continuousScanCb = ViewBindings.findChildViewById(rootView, id);
      if (continuousScanCb == null) {
        break missingId;
      }

      id = R.id.continuousScanRl;
      RelativeLayout continuousScanRl = ViewBindings.findChildViewById(rootView, id);
      if (continuousScanRl == null) {
        break missingId;
      }

      id = R.id.flushBtn;
      Button flushBtn = ViewBindings.findChildViewById(rootView, id);
      if (flushBtn == null) {
        break missingId;
      }

      id = R.id.scanHint;
      TextView scanHint = ViewBindings.findChildViewById(rootView, id);
      if (scanHint == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast expects the layout's root
      // LinearLayout, so passing any other view throws ClassCastException here.
      return new AbilityActivityScanBinding((LinearLayout) rootView, backIv, container,
          continuousScanCb, continuousScanRl, flushBtn, scanHint);
    }
    // getResourceName gives the full "package:type/entry" name, which makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
