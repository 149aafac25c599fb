/*
 * Binds the RecyclerView and the submit TextView of the dialog_check_in_shift_select layout.
 * inflate creates the tree and passes its root to bind. bind finds the two ids in order and
 * throws, naming the first one missing, before it constructs the binding.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.dialog_check_in_shift_select: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class DialogCheckInShiftSelectBinding implements ViewBinding {
  /**
   * Top-level view, returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  /**
   * Reached only through bind after both views are found, so neither field is null.
   */
  private DialogCheckInShiftSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView submit) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckInShiftSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckInShiftSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params. Attaching is a separate step and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_check_in_shift_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root has to be a LinearLayout that contains both ids, or this throws.
   */
  @NonNull
  public static DialogCheckInShiftSelectBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id tracks the view being searched for. If recyclerView is missing, the break leaves id at
    // R.id.recyclerView and submit is never looked up.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only after both lookups found a view.
      return new DialogCheckInShiftSelectBinding((LinearLayout) rootView, recyclerView, submit);
    }
    // For example, if submit is the missing view, the message ends with a name of the form
    // package:id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
