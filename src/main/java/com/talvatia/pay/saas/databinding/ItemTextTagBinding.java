/*
 * Wraps the item_text_tag layout, whose root is itself a CheckedTextView with no children to
 * search. bind casts the root once for txtTv and again for rootView, so both fields refer to the
 * same view.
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

public final class ItemTextTagBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView txtTv;

  private ItemTextTagBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView txtTv) {
    this.rootView = rootView;
    this.txtTv = txtTv;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextTagBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, since the annotation is not enforced at run time for Java
    // callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // txtTv is the root, not a child; a root of any other type throws ClassCastException here.
    CheckedTextView txtTv = (CheckedTextView) rootView;

    return new ItemTextTagBinding((CheckedTextView) rootView, txtTv);
  }
}
