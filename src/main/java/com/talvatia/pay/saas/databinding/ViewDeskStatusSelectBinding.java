/*
 * Wraps the view_desk_status_select layout, a LinearLayout holding five RadioButtons, in typed
 * fields so callers can read and set each option directly. The inflate methods inflate the layout
 * and pass its root to bind. bind finds the five buttons in alphabetical order of their ids and
 * builds the binding only when all five exist. Otherwise it throws with the first missing id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.view_desk_status_select: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewDeskStatusSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; the five buttons are found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton eatRb;

  @NonNull
  public final RadioButton ksRb;

  @NonNull
  public final RadioButton payDoneRb;

  @NonNull
  public final RadioButton waitClearRb;

  @NonNull
  public final RadioButton waitRb;

  private ViewDeskStatusSelectBinding(@NonNull LinearLayout rootView, @NonNull RadioButton eatRb,
      @NonNull RadioButton ksRb, @NonNull RadioButton payDoneRb, @NonNull RadioButton waitClearRb,
      @NonNull RadioButton waitRb) {
    this.rootView = rootView;
    this.eatRb = eatRb;
    this.ksRb = ksRb;
    this.payDoneRb = payDoneRb;
    this.waitClearRb = waitClearRb;
    this.waitRb = waitRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeskStatusSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeskStatusSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides the root's layout params, but attaching is left to the explicit branch
    // that follows.
    View root = inflater.inflate(R.layout.view_desk_status_select, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeskStatusSelectBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // A lookup that returns null breaks out of the block while id still names that button. For
    // example, if payDoneRb is absent, eatRb and ksRb were found, waitClearRb and waitRb are
    // skipped, and the message names payDoneRb.
    missingId: {
      id = R.id.eatRb;
      // The generic lookup is cast to RadioButton on assignment, so a view with this id of another
      // class throws ClassCastException instead of the missing-view exception.
      RadioButton eatRb = ViewBindings.findChildViewById(rootView, id);
      if (eatRb == null) {
        break missingId;
      }

      id = R.id.ksRb;
      RadioButton ksRb = ViewBindings.findChildViewById(rootView, id);
      if (ksRb == null) {
        break missingId;
      }

      id = R.id.payDoneRb;
      RadioButton payDoneRb = ViewBindings.findChildViewById(rootView, id);
      if (payDoneRb == null) {
        break missingId;
      }

      id = R.id.waitClearRb;
      RadioButton waitClearRb = ViewBindings.findChildViewById(rootView, id);
      if (waitClearRb == null) {
        break missingId;
      }

      id = R.id.waitRb;
      RadioButton waitRb = ViewBindings.findChildViewById(rootView, id);
      if (waitRb == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other class throws
      // ClassCastException after all five lookups succeed.
      return new ViewDeskStatusSelectBinding((LinearLayout) rootView, eatRb, ksRb, payDoneRb,
          waitClearRb, waitRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, such as "com.talvatia.pay.saas:id/waitRb", for
    // the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
