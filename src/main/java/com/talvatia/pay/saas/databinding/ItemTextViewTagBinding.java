/*
 * Wraps the item_text_view_tag layout, a lone CheckedTextView root. bind needs no child lookups:
 * it casts the root and stores that one view as both rootView and txtTv. Changes through either
 * field therefore affect the same widget.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvatia.pay.saas.R;

public final class ItemTextViewTagBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView txtTv;

  private ItemTextViewTagBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView txtTv) {
    this.rootView = rootView;
    this.txtTv = txtTv;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextViewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextViewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_view_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextViewTagBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation; a null from a Java caller is caught here with a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than a CheckedTextView throws ClassCastException here.
    CheckedTextView txtTv = (CheckedTextView) rootView;

    return new ItemTextViewTagBinding((CheckedTextView) rootView, txtTv);
  }
}
