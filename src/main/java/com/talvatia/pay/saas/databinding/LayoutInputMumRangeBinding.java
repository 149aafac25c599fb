/*
 * Binds layout_input_mum_range, a FrameLayout with a start TextView and an end TextView. inflate
 * builds the tree and passes it to bind. bind either returns a holder with both fields set or
 * throws, naming the first id it could not find.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.layout_input_mum_range: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class LayoutInputMumRangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView endNumTv;

  @NonNull
  public final TextView startNumTv;

  /**
   * Private, so instances only come from bind. It copies the two views and the root without
   * checking them.
   */
  private LayoutInputMumRangeBinding(@NonNull FrameLayout rootView, @NonNull TextView endNumTv,
      @NonNull TextView startNumTv) {
    this.rootView = rootView;
    this.endNumTv = endNumTv;
    this.startNumTv = startNumTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputMumRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root carries no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputMumRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters, because attaching is done by the addView
    // call below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_input_mum_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputMumRangeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // endNumTv is looked up before startNumTv. So if both are absent, the break leaves id at
    // endNumTv, and that is the name reported.
    missingId: {
      id = R.id.endNumTv;
      TextView endNumTv = ViewBindings.findChildViewById(rootView, id);
      if (endNumTv == null) {
        break missingId;
      }

      id = R.id.startNumTv;
      TextView startNumTv = ViewBindings.findChildViewById(rootView, id);
      if (startNumTv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or it throws ClassCastException.
      return new LayoutInputMumRangeBinding((FrameLayout) rootView, endNumTv, startNumTv);
    }
    // Only a break reaches this line. It resolves id to a resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
