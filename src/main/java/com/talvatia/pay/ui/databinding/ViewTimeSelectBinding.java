/*
 * Binds view_time_select, a LinearLayout that holds a start time text and an end time text.
 * inflate always inflates without attaching and adds the root to the parent itself when asked, so
 * bind gets the layout's own root. bind checks endTimeTv before startTimeTv and names the first
 * one missing.
 */
package com.talvatia.pay.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.ui.R;

/**
 * View binding for R.layout.view_time_select: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView startTimeTv;

  private ViewTimeSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView endTimeTv,
      @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.endTimeTv = endTimeTv;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; a true attachToParent then relies on parent
    // being non-null.
    View root = inflater.inflate(R.layout.view_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeSelectBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // A break leaves id set to the view that was not found, which the code after the block turns
    // into the message.
    missingId: {
      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayout.
      return new ViewTimeSelectBinding((LinearLayout) rootView, endTimeTv, startTimeTv);
    }
    // The message carries the resource's full name, e.g. ending in "id/startTimeTv" when only the
    // start text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
