/*
 * Converts the fragment_scan_ble_devices layout into a holder for its RecyclerView, NoDataView,
 * ImageView and TitleBarView. The inflate overloads build the tree detached and optionally attach
 * it. They then pass its root to bind, which resolves the four ids in order and either constructs
 * the holder or throws with the name of the first absent id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_scan_ble_devices: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentScanBleDevicesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it receives to LinearLayout, so a root of
   * another type throws ClassCastException, and only after all four lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bleDeviceRw;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ImageView reScanDeviceIv;

  @NonNull
  public final TitleBarView titleBarTitle;

  private FragmentScanBleDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bleDeviceRw, @NonNull NoDataView noDataView,
      @NonNull ImageView reScanDeviceIv, @NonNull TitleBarView titleBarTitle) {
    this.rootView = rootView;
    this.bleDeviceRw = bleDeviceRw;
    this.noDataView = noDataView;
    this.reScanDeviceIv = reScanDeviceIv;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBleDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBleDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflation would make inflate return the parent, and bind would then search
    // from the wrong root; inflating detached passes on the layout root itself.
    View root = inflater.inflate(R.layout.fragment_scan_ble_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBleDevicesBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. If noDataView and titleBarTitle were both absent, the break after the noDataView
    // lookup fires first and the message names noDataView.
    missingId: {
      id = R.id.bleDeviceRw;
      RecyclerView bleDeviceRw = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceRw == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.reScanDeviceIv;
      ImageView reScanDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (reScanDeviceIv == null) {
        break missingId;
      }

      id = R.id.titleBarTitle;
      TitleBarView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      return new FragmentScanBleDevicesBinding((LinearLayout) rootView, bleDeviceRw, noDataView,
          reScanDeviceIv, titleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
