/*
 * Gives typed access to the root LinearLayout of layout fragment_generate_table_name and eleven
 * views under it: five EditTexts, four TextViews and two Buttons. Either inflate overload inflates
 * the layout, optionally attaches it, and passes it to bind. bind searches the ids one by one and
 * calls the private constructor only when every search succeeds. The fields are final and set only
 * in that constructor, so a binding keeps pointing at the same views for its whole life.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_generate_table_name: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentGenerateTableNameBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts it to LinearLayout, so a different root type in the layout
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText endFlagEt;

  @NonNull
  public final TextView endNmDownTv;

  @NonNull
  public final TextView endNmUpTv;

  @NonNull
  public final EditText endNumEt;

  @NonNull
  public final EditText nameQzEt;

  @NonNull
  public final EditText notSupportNumberEt;

  @NonNull
  public final TextView startNmDownTv;

  @NonNull
  public final TextView startNmUpTv;

  @NonNull
  public final EditText startNumEt;

  @NonNull
  public final Button submitBtn;

  private FragmentGenerateTableNameBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull EditText endFlagEt, @NonNull TextView endNmDownTv,
      @NonNull TextView endNmUpTv, @NonNull EditText endNumEt, @NonNull EditText nameQzEt,
      @NonNull EditText notSupportNumberEt, @NonNull TextView startNmDownTv,
      @NonNull TextView startNmUpTv, @NonNull EditText startNumEt, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.endFlagEt = endFlagEt;
    this.endNmDownTv = endNmDownTv;
    this.endNmUpTv = endNmUpTv;
    this.endNumEt = endNumEt;
    this.nameQzEt = nameQzEt;
    this.notSupportNumberEt = notSupportNumberEt;
    this.startNmDownTv = startNmDownTv;
    this.startNmUpTv = startNmUpTv;
    this.startNumEt = startNumEt;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateTableNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateTableNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflate with true would return parent rather than the new
    // root, and bind must get the root. The addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_generate_table_name, parent, false);
    // A true flag needs a non-null parent; with null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateTableNameBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Ids are checked in alphabetical field order, and the first failed search breaks out with id
    // left at that view. For example, if nameQzEt is absent, the message names nameQzEt and the
    // five later views are not searched.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.endFlagEt;
      EditText endFlagEt = ViewBindings.findChildViewById(rootView, id);
      if (endFlagEt == null) {
        break missingId;
      }

      id = R.id.endNmDownTv;
      TextView endNmDownTv = ViewBindings.findChildViewById(rootView, id);
      if (endNmDownTv == null) {
        break missingId;
      }

      id = R.id.endNmUpTv;
      TextView endNmUpTv = ViewBindings.findChildViewById(rootView, id);
      if (endNmUpTv == null) {
        break missingId;
      }

      id = R.id.endNumEt;
      EditText endNumEt = ViewBindings.findChildViewById(rootView, id);
      if (endNumEt == null) {
        break missingId;
      }

      id = R.id.nameQzEt;
      EditText nameQzEt = ViewBindings.findChildViewById(rootView, id);
      if (nameQzEt == null) {
        break missingId;
      }

      id = R.id.notSupportNumberEt;
      EditText notSupportNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (notSupportNumberEt == null) {
        break missingId;
      }

      id = R.id.startNmDownTv;
      TextView startNmDownTv = ViewBindings.findChildViewById(rootView, id);
      if (startNmDownTv == null) {
        break missingId;
      }

      id = R.id.startNmUpTv;
      TextView startNmUpTv = ViewBindings.findChildViewById(rootView, id);
      if (startNmUpTv == null) {
        break missingId;
      }

      id = R.id.startNumEt;
      EditText startNumEt = ViewBindings.findChildViewById(rootView, id);
      if (startNumEt == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when all eleven views were found, so every argument is non-null.
      return new FragmentGenerateTableNameBinding((LinearLayout) rootView, cancelBtn, endFlagEt,
          endNmDownTv, endNmUpTv, endNumEt, nameQzEt, notSupportNumberEt, startNmDownTv,
          startNmUpTv, startNumEt, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the missing view's resource name, not the
    // result of a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
