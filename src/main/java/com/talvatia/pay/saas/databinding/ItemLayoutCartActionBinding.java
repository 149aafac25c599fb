/*
 * Binds a cart action row: a LinearLayout root holding an image, a divider-like view and a text
 * view. inflate creates the row without attaching it, optionally adds it to the parent, and calls
 * bind. bind checks the three children in order and throws on the first one missing. The root
 * itself is stored twice, once as the private root and once as cartActionLl.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemLayoutCartActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 根节点
   */
  @NonNull
  public final LinearLayout cartActionLl;

  /**
   * Image child found under the ID jtIv and bound as an ImageView.
   */
  @NonNull
  public final ImageView jtIv;

  /**
   * Typed as plain View, so any widget under this ID satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView textView;

  private ItemLayoutCartActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cartActionLl, @NonNull ImageView jtIv, @NonNull View lineView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cartActionLl = cartActionLl;
    this.jtIv = jtIv;
    this.lineView = lineView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCartActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutCartActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only sets layout parameters; attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_cart_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCartActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as cartActionLl with no lookup, so this step can never trigger the
      // missing-ID exit. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout cartActionLl = (LinearLayout) rootView;

      id = R.id.jtIv;
      ImageView jtIv = ViewBindings.findChildViewById(rootView, id);
      if (jtIv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and cartActionLl are passed the same object, so getRoot() and cartActionLl always
      // refer to one view.
      return new ItemLayoutCartActionBinding((LinearLayout) rootView, cartActionLl, jtIv, lineView,
          textView);
    }
    // The message gets the resource name of the first missing child, taken from the last ID
    // assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
