/*
 * Looks up the two text views of the printer-select layout under a root view and keeps them
 * together with that root, typed as ConstraintLayout. Both inflate calls hand their freshly
 * inflated root to bind. bind checks the views in a fixed order and builds an instance only when
 * both are found.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.view_hou_printer_selelct: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewHouPrinterSelelctBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backPrintTv;

  @NonNull
  public final TextView stallSelectTv;

  private ViewHouPrinterSelelctBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backPrintTv, @NonNull TextView stallSelectTv) {
    this.rootView = rootView;
    this.backPrintTv = backPrintTv;
    this.stallSelectTv = stallSelectTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHouPrinterSelelctBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHouPrinterSelelctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params from parent
    // without adding it, and the add happens below only on request. If attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_hou_printer_selelct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHouPrinterSelelctBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the view that failed.
    // With backPrintTv found and stallSelectTv absent, id ends as R.id.stallSelectTv.
    missingId: {
      id = R.id.backPrintTv;
      TextView backPrintTv = ViewBindings.findChildViewById(rootView, id);
      if (backPrintTv == null) {
        break missingId;
      }

      id = R.id.stallSelectTv;
      TextView stallSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (stallSelectTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewHouPrinterSelelctBinding((ConstraintLayout) rootView, backPrintTv, stallSelectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
