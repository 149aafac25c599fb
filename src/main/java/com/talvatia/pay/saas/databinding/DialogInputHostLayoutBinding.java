/*
 * Binds the views of the dialog_input_host_layout resource to typed fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required child by id
 * in a fixed order and constructs the binding only if all are present. The root LinearLayout is
 * reachable only through getRoot, since this binding has no fullView field. A missing child ends
 * binding with a NullPointerException naming the first missing id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.IPEditView;

public final class DialogInputHostLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a FrameLayout here. The device layout binding types its own bottomBtnLayout as a
   * Flow, so each layout decides the type found under that id.
   */
  @NonNull
  public final FrameLayout bottomBtnLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final IPEditView ipEditView;

  /**
   * Typed as a plain View, so any widget class under this id passes the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleTv;

  private DialogInputHostLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomBtnLayout, @NonNull ImageView closeIv,
      @NonNull Button confirmBtn, @NonNull IPEditView ipEditView, @NonNull View lineView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
    this.ipEditView = ipEditView;
    this.lineView = lineView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputHostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputHostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the root, which bind needs. When
    // attachToParent is true, the root is added on the next lines, and a non-null parent is then
    // required.
    View root = inflater.inflate(R.layout.dialog_input_host_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputHostLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Because lookups stop at the first null, the reported id is the earliest missing one in this
    // order. For example, if confirmBtn and titleTv are both missing, the message names
    // confirmBtn.
    missingId: {
      id = R.id.bottomBtnLayout;
      FrameLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.ipEditView;
      IPEditView ipEditView = ViewBindings.findChildViewById(rootView, id);
      if (ipEditView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a LinearLayout. It runs
      // only after every child lookup has succeeded.
      return new DialogInputHostLayoutBinding((LinearLayout) rootView, bottomBtnLayout, closeIv,
          confirmBtn, ipEditView, lineView, titleTv);
    }
    // getResourceName produces the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
