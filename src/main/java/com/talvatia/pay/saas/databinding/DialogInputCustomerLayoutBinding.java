/*
 * Binds the views of the dialog_input_customer_layout resource to typed fields, so a dialog can
 * use them without calling findViewById itself. Callers either inflate the layout through an
 * inflate overload or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each required child by id and builds the instance only when every lookup succeeds. The root
 * must be a LinearLayout and is held twice: privately behind getRoot and publicly as fullView. A
 * missing child stops binding with a NullPointerException that names the first id not found.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.keyboard.NumKeyboardView;

public final class DialogInputCustomerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView editText;

  /**
   * Same object as the private root. bind casts the root instead of looking it up, so no id check
   * applies to this field.
   */
  @NonNull
  public final LinearLayout fullView;

  @NonNull
  public final TextView inputBtn;

  @NonNull
  public final RelativeLayout inputLy;

  @NonNull
  public final RelativeLayout inputRL;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NumKeyboardView numKeyboardView;

  @NonNull
  public final EditText scanCardTv;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final TextView titleTv;

  private DialogInputCustomerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull ImageView closeIv, @NonNull TextView editText,
      @NonNull LinearLayout fullView, @NonNull TextView inputBtn, @NonNull RelativeLayout inputLy,
      @NonNull RelativeLayout inputRL, @NonNull ListView listView,
      @NonNull NumKeyboardView numKeyboardView, @NonNull EditText scanCardTv,
      @NonNull ImageView scanIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.closeIv = closeIv;
    this.editText = editText;
    this.fullView = fullView;
    this.inputBtn = inputBtn;
    this.inputLy = inputLy;
    this.inputRL = inputRL;
    this.listView = listView;
    this.numKeyboardView = numKeyboardView;
    this.scanCardTv = scanCardTv;
    this.scanIv = scanIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the parent
    // is used only to build the root's layout params. If the inflater attached instead, it would
    // return the parent, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.dialog_input_customer_layout, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, adding the root as the parent's last child; a parent must
      // be supplied whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCustomerLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // The lookups run in this fixed order, so when several views are absent the exception reports
    // the earliest one. For example, if both closeIv and titleTv are missing, id still holds
    // closeIv when the block exits.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById searches below the root, not the root itself, and returns null rather
      // than throwing when nothing matches.
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout,
      // before any of the later lookups run.
      LinearLayout fullView = (LinearLayout) rootView;

      id = R.id.inputBtn;
      TextView inputBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputBtn == null) {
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
      NumKeyboardView numKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (numKeyboardView == null) {
        break missingId;
      }

      id = R.id.scanCardTv;
      EditText scanCardTv = ViewBindings.findChildViewById(rootView, id);
      if (scanCardTv == null) {
        break missingId;
      }

      id = R.id.scanIv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after every lookup returned a non-null view, so each field matches its
      // @NonNull annotation.
      return new DialogInputCustomerLayoutBinding((LinearLayout) rootView, bottomLayout, closeIv,
          editText, fullView, inputBtn, inputLy, inputRL, listView, numKeyboardView, scanCardTv,
          scanIv, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as a name ending
    // in id/closeIv, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
