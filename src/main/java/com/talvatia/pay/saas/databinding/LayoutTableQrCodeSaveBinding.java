/*
 * Binds layout_table_qr_code_save, a LinearLayout with an image and a table-name TextView. inflate
 * creates the tree and passes it to bind. bind looks up both ids and either returns a filled
 * holder or throws, naming the missing id.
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
 * View binding for R.layout.layout_table_qr_code_save: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class LayoutTableQrCodeSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barCodeIv;

  @NonNull
  public final TextView tableNameTv;

  /**
   * Private, so bind is the only entry point. It stores the three references unchecked.
   */
  private LayoutTableQrCodeSaveBinding(@NonNull LinearLayout rootView, @NonNull ImageView barCodeIv,
      @NonNull TextView tableNameTv) {
    this.rootView = rootView;
    this.barCodeIv = barCodeIv;
    this.tableNameTv = tableNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableQrCodeSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableQrCodeSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is this layout's top view. addView then attaches
    // it when requested, and that throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_table_qr_code_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableQrCodeSaveBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // barCodeIv is checked first. So when both views are absent, the message names barCodeIv, not
    // tableNameTv.
    missingId: {
      id = R.id.barCodeIv;
      // Assigning the generic lookup to ImageView checks the type, so another view class under
      // this id throws ClassCastException.
      ImageView barCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (barCodeIv == null) {
        break missingId;
      }

      id = R.id.tableNameTv;
      TextView tableNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tableNameTv == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new LayoutTableQrCodeSaveBinding((LinearLayout) rootView, barCodeIv, tableNameTv);
    }
    // Only a break leads here; id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
