/*
 * Looks up and holds the content text and the two buttons of dialog_login_no_agree. inflate
 * creates the tree without attaching it and hands the root to bind. bind fetches contentTv,
 * noArgeeBtn and submitBtn in that order and builds the binding only once all three are found.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.dialog_login_no_agree: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class DialogLoginNoAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final Button noArgeeBtn;

  @NonNull
  public final Button submitBtn;

  /**
   * Fields are final and set once here, so a binding stays tied to the views it was built with.
   */
  private DialogLoginNoAgreeBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull Button noArgeeBtn, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.noArgeeBtn = noArgeeBtn;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginNoAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginNoAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root and returning parent; parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_login_no_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginNoAgreeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.contentTv;
      // The search covers rootView's descendants, not rootView itself, so an id placed on the root
      // element counts as absent.
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.noArgeeBtn;
      Button noArgeeBtn = ViewBindings.findChildViewById(rootView, id);
      if (noArgeeBtn == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new DialogLoginNoAgreeBinding((LinearLayout) rootView, contentTv, noArgeeBtn,
          submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree with contentTv and noArgeeBtn but no submitBtn passes two lookups, fails the
    // third and throws naming submitBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
