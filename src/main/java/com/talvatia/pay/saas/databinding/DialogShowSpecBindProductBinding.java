/*
 * Wraps the tree of R.layout.dialog_show_spec_bind_product, giving typed fields for two TextViews
 * and a RecyclerView under a RelativeLayout root. inflate creates the tree and passes it to bind.
 * bind resolves each child by id and builds the object only when all three are present.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogShowSpecBindProductBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with another top element throws
   * ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final RecyclerView specBindRw;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the only caller and passes views already checked.
   */
  private DialogShowSpecBindProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView closeTv, @NonNull RecyclerView specBindRw, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.specBindRw = specBindRw;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowSpecBindProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowSpecBindProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_spec_bind_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowSpecBindProductBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.specBindRw;
      RecyclerView specBindRw = ViewBindings.findChildViewById(rootView, id);
      if (specBindRw == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only once all three views were found.
      return new DialogShowSpecBindProductBinding((RelativeLayout) rootView, closeTv, specBindRw,
          titleTv);
    }
    // For a missing specBindRw the message ends in id/specBindRw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
