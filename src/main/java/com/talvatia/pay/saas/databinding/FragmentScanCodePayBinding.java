/*
 * Gives typed access to fragment_scan_code_pay: one ImageView and four TextViews under a
 * LinearLayout root. Every entry point ends in bind. A layout change that drops or retypes one of
 * these views therefore surfaces as an exception at binding time rather than as a null field
 * later.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_scan_code_pay: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentScanCodePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView iScanPayCodeTv;

  @NonNull
  public final TextView scanMeCodeTv;

  @NonNull
  public final TextView scanPayAmtTv;

  @NonNull
  public final TextView symbolTv;

  private FragmentScanCodePayBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView iScanPayCodeTv, @NonNull TextView scanMeCodeTv,
      @NonNull TextView scanPayAmtTv, @NonNull TextView symbolTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.iScanPayCodeTv = iScanPayCodeTv;
    this.scanMeCodeTv = scanMeCodeTv;
    this.scanPayAmtTv = scanPayAmtTv;
    this.symbolTv = symbolTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanCodePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanCodePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can generate layout
    // params for the root from it; the attachment itself follows under the caller's flag.
    View root = inflater.inflate(R.layout.fragment_scan_code_pay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanCodePayBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Lookups run in the order the fields are declared, and the first null exits the block with id
    // still set, skipping the constructor. When all five views are found, the return leaves the
    // method and the code after the block is never reached.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iScanPayCodeTv;
      TextView iScanPayCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (iScanPayCodeTv == null) {
        break missingId;
      }

      id = R.id.scanMeCodeTv;
      TextView scanMeCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (scanMeCodeTv == null) {
        break missingId;
      }

      id = R.id.scanPayAmtTv;
      TextView scanPayAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (scanPayAmtTv == null) {
        break missingId;
      }

      id = R.id.symbolTv;
      TextView symbolTv = ViewBindings.findChildViewById(rootView, id);
      if (symbolTv == null) {
        break missingId;
      }

      return new FragmentScanCodePayBinding((LinearLayout) rootView, closeIv, iScanPayCodeTv,
          scanMeCodeTv, scanPayAmtTv, symbolTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries the resource
    // name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
