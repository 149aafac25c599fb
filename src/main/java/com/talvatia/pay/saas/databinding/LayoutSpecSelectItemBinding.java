/*
 * Binds the spec-select item layout, whose LinearLayout root doubles as specLL. bind only has to
 * find the label_name TextView beneath it, and throws with that id's resource name if the label is
 * missing.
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

public final class LayoutSpecSelectItemBinding implements ViewBinding {
  /**
   * Same LinearLayout instance as specLL.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final LinearLayout specLL;

  private LayoutSpecSelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelName,
      @NonNull LinearLayout specLL) {
    this.rootView = rootView;
    this.labelName = labelName;
    this.specLL = specLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_spec_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecSelectItemBinding bind(@NonNull View rootView) {
    // There is only one lookup, so no labeled block is needed and the id is named directly.
    TextView labelName = ViewBindings.findChildViewById(rootView, R.id.label_name);
    if (labelName == null) {
      // Resolves R.id.label_name to its "package:id/label_name" name for the message.
      String missingId =
          rootView.getResources().getResourceName(R.id.label_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // specLL is the root itself, not a child; a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout specLL = (LinearLayout) rootView;

    return new LayoutSpecSelectItemBinding((LinearLayout) rootView, labelName, specLL);
  }
}
