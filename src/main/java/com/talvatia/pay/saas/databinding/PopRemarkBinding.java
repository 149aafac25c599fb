/*
 * Wraps the pop_remark layout, with its buttons, close icon, text input, radio group, list and two
 * titles, in one object with a typed field for each. The inflate methods inflate the layout and
 * pass its root to bind. bind looks up the eight ids one after another in alphabetical order and
 * builds the binding only when all eight are present. On the first absent id it stops and throws
 * an exception that names that id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.pop_remark: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class PopRemarkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText editCustom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioGroup quickGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView tvQuickTitle;

  @NonNull
  public final TextView tvTitle;

  private PopRemarkBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull EditText editCustom, @NonNull ImageView ivClose, @NonNull RadioGroup quickGroup,
      @NonNull RecyclerView recyclerView, @NonNull Button submitBtn, @NonNull TextView tvQuickTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.editCustom = editCustom;
    this.ivClose = ivClose;
    this.quickGroup = quickGroup;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.tvQuickTitle = tvQuickTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout attributes are read against the parent's
    // LayoutParams, but attaching waits for the check below.
    View root = inflater.inflate(R.layout.pop_remark, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRemarkBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The lookups run in the same order as the constructor arguments. If both editCustom and
    // tvTitle are missing, the loop stops at editCustom and the message names only that id.
    missingId: {
      id = R.id.cancelBtn;
      // findChildViewById is generic, so the assignment casts its result. A view that has this id
      // but is not a Button throws ClassCastException here instead of reaching the missing-view
      // message.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.editCustom;
      EditText editCustom = ViewBindings.findChildViewById(rootView, id);
      if (editCustom == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.quickGroup;
      // quickGroup must be a RadioGroup. Its RadioButton children have no ids of their own in this
      // binding, so callers reach them through the group.
      RadioGroup quickGroup = ViewBindings.findChildViewById(rootView, id);
      if (quickGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tvQuickTitle;
      TextView tvQuickTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here is non-null, because each null result broke out above. The cast needs the
      // layout root to be a LinearLayout.
      return new PopRemarkBinding((LinearLayout) rootView, cancelBtn, editCustom, ivClose,
          quickGroup, recyclerView, submitBtn, tvQuickTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id held when the block was left, for
    // example "com.talvatia.pay.saas:id/submitBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
