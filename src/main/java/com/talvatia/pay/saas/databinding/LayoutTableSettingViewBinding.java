/*
 * Binds the table-setting layout, where the LinearLayout root also serves as contentTv, so bind
 * looks up only batchDownloadTv and sendEmailTv beneath it. A missing child ends in a
 * NullPointerException that names its id.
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

public final class LayoutTableSettingViewBinding implements ViewBinding {
  /**
   * Same LinearLayout instance as contentTv.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchDownloadTv;

  @NonNull
  public final LinearLayout contentTv;

  @NonNull
  public final TextView sendEmailTv;

  private LayoutTableSettingViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batchDownloadTv, @NonNull LinearLayout contentTv,
      @NonNull TextView sendEmailTv) {
    this.rootView = rootView;
    this.batchDownloadTv = batchDownloadTv;
    this.contentTv = contentTv;
    this.sendEmailTv = sendEmailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with parent-derived layout params; attaching follows as a separate step.
    View root = inflater.inflate(R.layout.layout_table_setting_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableSettingViewBinding bind(@NonNull View rootView) {
    // Records the id under lookup, so the error names it after a break.
    int id;
    missingId: {
      id = R.id.batchDownloadTv;
      TextView batchDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadTv == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it cannot cause a break; a root that is not a LinearLayout
      // throws ClassCastException here instead.
      LinearLayout contentTv = (LinearLayout) rootView;

      // If batchDownloadTv is present and sendEmailTv is absent, id now holds R.id.sendEmailTv and
      // the message ends with ":id/sendEmailTv".
      id = R.id.sendEmailTv;
      TextView sendEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailTv == null) {
        break missingId;
      }

      return new LayoutTableSettingViewBinding((LinearLayout) rootView, batchDownloadTv, contentTv,
          sendEmailTv);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
