/*
 * Gives typed access to the views of the scan-table-code screen: a back image, a container frame,
 * two buttons, a hint text and a list. Both inflate overloads end in bind. bind looks up the six
 * ids in a fixed order, and stops at the first one that is absent to report it by name. Only when
 * all six are found does it wrap them, with the root LinearLayout, in a new instance.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.activity_scan_table_code: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityScanTableCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button flushBtn;

  @NonNull
  public final Button scanCompleteBtn;

  @NonNull
  public final TextView scanHint;

  @NonNull
  public final RecyclerView tableCodeRw;

  private ActivityScanTableCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull FrameLayout container, @NonNull Button flushBtn, @NonNull Button scanCompleteBtn,
      @NonNull TextView scanHint, @NonNull RecyclerView tableCodeRw) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.container = container;
    this.flushBtn = flushBtn;
    this.scanCompleteBtn = scanCompleteBtn;
    this.scanHint = scanHint;
    this.tableCodeRw = tableCodeRw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanTableCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no parent supplies LayoutParams for the root's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanTableCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is passed only so the root gets LayoutParams from it,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_scan_table_code, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanTableCodeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backIv;
      // The lookup's type comes from this local, so a view with this id that is not an ImageView
      // throws ClassCastException instead of giving null.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flushBtn;
      Button flushBtn = ViewBindings.findChildViewById(rootView, id);
      if (flushBtn == null) {
        break missingId;
      }

      id = R.id.scanCompleteBtn;
      Button scanCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanCompleteBtn == null) {
        break missingId;
      }

      id = R.id.scanHint;
      TextView scanHint = ViewBindings.findChildViewById(rootView, id);
      if (scanHint == null) {
        break missingId;
      }

      id = R.id.tableCodeRw;
      RecyclerView tableCodeRw = ViewBindings.findChildViewById(rootView, id);
      if (tableCodeRw == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityScanTableCodeBinding((LinearLayout) rootView, backIv, container, flushBtn,
          scanCompleteBtn, scanHint, tableCodeRw);
    }
    // Example: if backIv and container are found but flushBtn is not, id still holds R.id.flushBtn
    // and this yields a name of the form package:id/flushBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, which is the type a caller must catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
