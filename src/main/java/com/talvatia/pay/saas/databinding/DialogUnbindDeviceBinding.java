/*
 * Holds typed references to the three text views of the dialog_unbind_device layout, whose root is
 * a LinearLayout. inflate creates the view tree and delegates to bind. bind resolves gotoHintTv,
 * hintTv and submit by id and throws a NullPointerException naming the first id it cannot find.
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

public final class DialogUnbindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gotoHintTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView submit;

  private DialogUnbindDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView gotoHintTv,
      @NonNull TextView hintTv, @NonNull TextView submit) {
    this.rootView = rootView;
    this.gotoHintTv = gotoHintTv;
    this.hintTv = hintTv;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; the three fields are views found below it.
    return rootView;
  }

  @NonNull
  public static DialogUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unbind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The holder wraps the root whether or not it was attached, so getRoot is the inflated layout,
    // not the parent.
    return bind(root);
  }

  @NonNull
  public static DialogUnbindDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id naming it.
    int id;
    missingId: {
      id = R.id.gotoHintTv;
      TextView gotoHintTv = ViewBindings.findChildViewById(rootView, id);
      if (gotoHintTv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new DialogUnbindDeviceBinding((LinearLayout) rootView, gotoHintTv, hintTv, submit);
    }
    // Tracing a layout without hintTv: gotoHintTv is found, hintTv returns null, and id still
    // holds R.id.hintTv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
