/*
 * Binds the dialog_fixed_member_guide layout, whose LinearLayout root holds two required
 * TextViews. inflate reads it detached, optionally adds it to a parent, and passes it to bind.
 * bind checks loginMemberButton and then skipMemberButton, returning an instance or throwing with
 * the first id it could not find.
 */
package com.garrotix.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrotix.pay.saas.R;

public final class DialogFixedMemberGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginMemberButton;

  @NonNull
  public final TextView skipMemberButton;

  private DialogFixedMemberGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginMemberButton, @NonNull TextView skipMemberButton) {
    this.rootView = rootView;
    this.loginMemberButton = loginMemberButton;
    this.skipMemberButton = skipMemberButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFixedMemberGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFixedMemberGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fixed_member_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFixedMemberGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are absent, only loginMemberButton is reported, because it is checked first.
    missingId: {
      id = R.id.loginMemberButton;
      TextView loginMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (loginMemberButton == null) {
        break missingId;
      }

      id = R.id.skipMemberButton;
      TextView skipMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (skipMemberButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new DialogFixedMemberGuideBinding((LinearLayout) rootView, loginMemberButton,
          skipMemberButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
