/*
 * Binds the custom-message dialog layout, whose root is a FrameLayout, to a confirm Button, a
 * RadioGroup and three RadioButtons named for disabled, image and video. The inflate overloads
 * pass the inflated root to bind. bind looks up the five children in field order and throws,
 * naming the first absent id, if any is missing. Each view is a separate field; nothing here links
 * a button to the group or selects a checked button.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogOctopusCustomMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final RadioButton customMessageDisabledRb;

  @NonNull
  public final RadioButton customMessageImageRb;

  /**
   * Found by its own id. bind does not check that the three RadioButtons sit inside this group.
   */
  @NonNull
  public final RadioGroup customMessageModeGroup;

  @NonNull
  public final RadioButton customMessageVideoRb;

  private DialogOctopusCustomMessageBinding(@NonNull FrameLayout rootView,
      @NonNull Button confirmBtn, @NonNull RadioButton customMessageDisabledRb,
      @NonNull RadioButton customMessageImageRb, @NonNull RadioGroup customMessageModeGroup,
      @NonNull RadioButton customMessageVideoRb) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.customMessageDisabledRb = customMessageDisabledRb;
    this.customMessageImageRb = customMessageImageRb;
    this.customMessageModeGroup = customMessageModeGroup;
    this.customMessageVideoRb = customMessageVideoRb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind.
    return rootView;
  }

  @NonNull
  public static DialogOctopusCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOctopusCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind always gets this layout's root. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_octopus_custom_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOctopusCustomMessageBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups follow field order, not screen order. For example, with both confirmBtn and
      // customMessageVideoRb missing, the message names confirmBtn.
      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.customMessageDisabledRb;
      RadioButton customMessageDisabledRb = ViewBindings.findChildViewById(rootView, id);
      if (customMessageDisabledRb == null) {
        break missingId;
      }

      id = R.id.customMessageImageRb;
      RadioButton customMessageImageRb = ViewBindings.findChildViewById(rootView, id);
      if (customMessageImageRb == null) {
        break missingId;
      }

      // The group is looked up after two of its buttons and before the third, so the order is
      // alphabetical by id, not by nesting.
      id = R.id.customMessageModeGroup;
      RadioGroup customMessageModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (customMessageModeGroup == null) {
        break missingId;
      }

      id = R.id.customMessageVideoRb;
      RadioButton customMessageVideoRb = ViewBindings.findChildViewById(rootView, id);
      if (customMessageVideoRb == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a FrameLayout
      // throws ClassCastException here, not the missing-view error.
      return new DialogOctopusCustomMessageBinding((FrameLayout) rootView, confirmBtn,
          customMessageDisabledRb, customMessageImageRb, customMessageModeGroup,
          customMessageVideoRb);
    }
    // Uses the id left from the last lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
