/*
 * Gives typed access to the sok_input_customer_layout layout: a ConstraintLayout root and twelve
 * required child views, held in public final fields. These include two EditTexts, a ListView, an
 * EmailKeyboardView, three tab TextViews and several container layouts. inflate builds the tree
 * and passes it to bind. bind looks each child up by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. A returned binding therefore has every
 * field set, and each field refers to a view in the single tree under getRoot.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.keyboard.EmailKeyboardView;

public final class SokInputCustomerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * Declared as a TextView despite its name, so only TextView methods are available without a
   * cast; a view of another class under this id fails bind with ClassCastException.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final RelativeLayout inputLy;

  @NonNull
  public final RelativeLayout inputRL;

  @NonNull
  public final ListView listView;

  /**
   * Typed as the app's EmailKeyboardView, so the layout must use that class for the
   * numKeyboardView id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmailKeyboardView numKeyboardView;

  @NonNull
  public final LinearLayout queryTypeTabLayout;

  @NonNull
  public final EditText redIntEt;

  /**
   * Despite the Tv suffix this is an EditText, matching the type bind assigns it to.
   */
  @NonNull
  public final EditText scanCardTv;

  @NonNull
  public final TextView tabCard;

  @NonNull
  public final TextView tabEmail;

  @NonNull
  public final TextView tabPhone;

  private SokInputCustomerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull TextView editText,
      @NonNull RelativeLayout inputLy, @NonNull RelativeLayout inputRL, @NonNull ListView listView,
      @NonNull EmailKeyboardView numKeyboardView, @NonNull LinearLayout queryTypeTabLayout,
      @NonNull EditText redIntEt, @NonNull EditText scanCardTv, @NonNull TextView tabCard,
      @NonNull TextView tabEmail, @NonNull TextView tabPhone) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.editText = editText;
    this.inputLy = inputLy;
    this.inputRL = inputRL;
    this.listView = listView;
    this.numKeyboardView = numKeyboardView;
    this.queryTypeTabLayout = queryTypeTabLayout;
    this.redIntEt = redIntEt;
    this.scanCardTv = scanCardTv;
    this.tabCard = tabCard;
    this.tabEmail = tabEmail;
    this.tabPhone = tabPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SokInputCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SokInputCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only contributes layout params; when attachToParent is
    // true the addView below attaches it, and a null parent then throws.
    View root = inflater.inflate(R.layout.sok_input_customer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SokInputCustomerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Any break leaves this labeled block early with id holding the failed lookup, skipping the
    // return and reaching the throw below.
    missingId: {
      // Lookups run in field order and stop at the first failure, so with both inputRL and
      // tabPhone missing, the error names inputRL and tabPhone is never searched.
      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputLy;
      RelativeLayout inputLy = ViewBindings.findChildViewById(rootView, id);
      if (inputLy == null) {
        break missingId;
      }

      id = R.id.inputRL;
      RelativeLayout inputRL = ViewBindings.findChildViewById(rootView, id);
      if (inputRL == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.numKeyboardView;
      EmailKeyboardView numKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (numKeyboardView == null) {
        break missingId;
      }

      id = R.id.queryTypeTabLayout;
      LinearLayout queryTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.redIntEt;
      EditText redIntEt = ViewBindings.findChildViewById(rootView, id);
      if (redIntEt == null) {
        break missingId;
      }

      id = R.id.scanCardTv;
      EditText scanCardTv = ViewBindings.findChildViewById(rootView, id);
      if (scanCardTv == null) {
        break missingId;
      }

      id = R.id.tabCard;
      TextView tabCard = ViewBindings.findChildViewById(rootView, id);
      if (tabCard == null) {
        break missingId;
      }

      id = R.id.tabEmail;
      TextView tabEmail = ViewBindings.findChildViewById(rootView, id);
      if (tabEmail == null) {
        break missingId;
      }

      id = R.id.tabPhone;
      TextView tabPhone = ViewBindings.findChildViewById(rootView, id);
      if (tabPhone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups succeed; a different
      // root class throws ClassCastException here rather than the missing-view error.
      return new SokInputCustomerLayoutBinding((ConstraintLayout) rootView, bottomLayout, editText,
          inputLy, inputRL, listView, numKeyboardView, queryTypeTabLayout, redIntEt, scanCardTv,
          tabCard, tabEmail, tabPhone);
    }
    // getResourceName converts the numeric id to its package:type/name form so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
