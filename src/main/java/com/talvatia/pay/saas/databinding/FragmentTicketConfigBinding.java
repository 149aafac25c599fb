/*
 * Binds fragment_ticket_config, which exposes two RecyclerViews, otherRw and printSizeRw, under a
 * LinearLayout root. bind resolves both or throws, naming the first one that is absent.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_ticket_config: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentTicketConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView otherRw;

  /**
   * Both fields are RecyclerViews, so only their ids keep them apart; swapping the ids would bind
   * each field to the other list with no error.
   */
  @NonNull
  public final RecyclerView printSizeRw;

  private FragmentTicketConfigBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView otherRw,
      @NonNull RecyclerView printSizeRw) {
    this.rootView = rootView;
    this.otherRw = otherRw;
    this.printSizeRw = printSizeRw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticket_config, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketConfigBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // otherRw is looked up first, so if both views are missing, only otherRw is named.
    missingId: {
      id = R.id.otherRw;
      RecyclerView otherRw = ViewBindings.findChildViewById(rootView, id);
      if (otherRw == null) {
        break missingId;
      }

      id = R.id.printSizeRw;
      RecyclerView printSizeRw = ViewBindings.findChildViewById(rootView, id);
      if (printSizeRw == null) {
        break missingId;
      }

      // Reached with both views non-null; the root cast is the last step that can fail.
      return new FragmentTicketConfigBinding((LinearLayout) rootView, otherRw, printSizeRw);
    }
    // The message carries the resource name from getResourceName rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
